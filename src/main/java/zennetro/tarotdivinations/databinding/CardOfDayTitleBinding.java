/*
 * Wraps the card_of_day_title view tree, exposing its RelativeLayout root and the share
 * ImageButton inside it.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class CardOfDayTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton dayTitleShare;

  private CardOfDayTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton dayTitleShare) {
    this.rootView = rootView;
    this.dayTitleShare = dayTitleShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOfDayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout parameters during inflation; the root is
   * added to it afterwards only if attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static CardOfDayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_of_day_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOfDayTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.dayTitleShare;
      // Only descendants of rootView are searched, so the lookup cannot return the root even if it
      // carries this id.
      ImageButton dayTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleShare == null) {
        break missingId;
      }

      return new CardOfDayTitleBinding((RelativeLayout) rootView, dayTitleShare);
    }
    // getResourceName turns the numeric id into its resource name for the exception message; this
    // runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

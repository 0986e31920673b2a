/*
 * Wraps the start_daily_item layout, a LinearLayout root with one RoundedImageView and one
 * TextView, in a typed holder. inflate builds the layout and hands it to bind, which can also be
 * called on its own with an existing root. bind finds both children by id and throws if either is
 * absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class StartDailyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView singleRuneStartItem;

  @NonNull
  public final TextView textViewListItem;

  /**
   * Reached only through bind, after both lookups have returned non-null views.
   */
  private StartDailyItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView singleRuneStartItem, @NonNull TextView textViewListItem) {
    this.rootView = rootView;
    this.singleRuneStartItem = singleRuneStartItem;
    this.textViewListItem = textViewListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when parent is given;
    // parent then only shapes its layout params.
    View root = inflater.inflate(R.layout.start_daily_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartDailyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The image view is checked first, so if both children are missing the message names
    // singleRuneStartItem, not textView_list_item.
    missingId: {
      id = R.id.singleRuneStartItem;
      RoundedImageView singleRuneStartItem = ViewBindings.findChildViewById(rootView, id);
      if (singleRuneStartItem == null) {
        break missingId;
      }

      id = R.id.textView_list_item;
      TextView textViewListItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new StartDailyItemBinding((LinearLayout) rootView, singleRuneStartItem,
          textViewListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the card_select_item_view layout, a FrameLayout root holding one RoundedImageView, and
 * gives callers both through typed fields. Both inflate overloads funnel into bind, which throws
 * rather than returning a binding with a missing image.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class CardSelectItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView cardImageView;

  private CardSelectItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView cardImageView) {
    this.rootView = rootView;
    this.cardImageView = cardImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the result is detached and its root has no
   * parent-derived layout parameters.
   */
  @NonNull
  public static CardSelectItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so adding to the parent is done explicitly
    // below and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.card_select_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSelectItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.cardImageView;
      RoundedImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrongly typed root surfaces as
      // ClassCastException rather than the missing-view error.
      return new CardSelectItemViewBinding((FrameLayout) rootView, cardImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

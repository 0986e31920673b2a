/*
 * Binds a LinearLayout item with one card ImageView, a subtitle and a title, so adapter code can
 * set the image and both texts directly. inflate creates
 * new_spreads_fragment_category_one_card_item and calls bind on its root. bind checks the card
 * view, then the subtitle, then the title, and throws naming the first one that is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class NewSpreadsFragmentCategoryOneCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private NewSpreadsFragmentCategoryOneCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSpreadsFragmentCategoryOneCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSpreadsFragmentCategoryOneCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the item root. Without that, bind
    // would cast the parent to LinearLayout and search it instead.
    View root = inflater.inflate(R.layout.new_spreads_fragment_category_one_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSpreadsFragmentCategoryOneCardItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      // The card slot is typed as ImageView, so a view with id cardView of an unrelated class
      // makes this assignment throw ClassCastException.
      ImageView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title's id constant comes from coil.base.R. The layout's title view must have the id
      // matching that constant.
      id = coil.base.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws even when the three
      // children exist.
      return new NewSpreadsFragmentCategoryOneCardItemBinding((LinearLayout) rootView, cardView,
          subtitle, title);
    }
    // Only the first failing lookup is named. If the card view and the title are both missing, the
    // message names cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

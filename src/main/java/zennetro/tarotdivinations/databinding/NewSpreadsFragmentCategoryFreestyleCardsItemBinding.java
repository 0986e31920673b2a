/*
 * Binds a LinearLayout item with three card ImageViews plus a subtitle and a title TextView, so
 * one call exposes all five as public final fields. inflate builds
 * new_spreads_fragment_category_freestyle_cards_item and passes the root to bind. bind resolves
 * cardImage1 to cardImage3, then subtitle, then title, and stops at the first view that is absent.
 * Its field set matches the three-card item binding exactly, but each class reads its own layout.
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

public final class NewSpreadsFragmentCategoryFreestyleCardsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage1;

  @NonNull
  public final ImageView cardImage2;

  @NonNull
  public final ImageView cardImage3;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private NewSpreadsFragmentCategoryFreestyleCardsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardImage1, @NonNull ImageView cardImage2, @NonNull ImageView cardImage3,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardImage1 = cardImage1;
    this.cardImage2 = cardImage2;
    this.cardImage3 = cardImage3;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSpreadsFragmentCategoryFreestyleCardsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSpreadsFragmentCategoryFreestyleCardsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false guarantees bind receives the layout root rather than the parent.
    // Attaching happens afterwards only when requested.
    View root = inflater.inflate(R.layout.new_spreads_fragment_category_freestyle_cards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSpreadsFragmentCategoryFreestyleCardsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The three card images are checked in numeric order, before the text views. A layout
      // missing cardImage2 and the subtitle reports cardImage2.
      id = R.id.cardImage1;
      ImageView cardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage1 == null) {
        break missingId;
      }

      id = R.id.cardImage2;
      ImageView cardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage2 == null) {
        break missingId;
      }

      id = R.id.cardImage3;
      ImageView cardImage3 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id constant is read from coil.base.R, not from the app's R. The layout's title
      // view must carry the id that resolves to this constant, or the lookup returns null.
      id = coil.base.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type,
      // even with all five children present.
      return new NewSpreadsFragmentCategoryFreestyleCardsItemBinding((LinearLayout) rootView,
          cardImage1, cardImage2, cardImage3, subtitle, title);
    }
    // id keeps whichever assignment preceded the failing lookup, so the message always names
    // exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of a LinearLayout category item: a foreground image, a background image, a
 * subtitle and a title. Either inflate overload builds new_spreads_fragment_category_item and
 * hands it to bind. bind resolves the four ids in order, building the binding only if every lookup
 * succeeds and otherwise throwing with the first missing id's resource name.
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

public final class NewSpreadsFragmentCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catImage;

  @NonNull
  public final ImageView catImageBackground;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private NewSpreadsFragmentCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView catImage, @NonNull ImageView catImageBackground,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.catImage = catImage;
    this.catImageBackground = catImageBackground;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSpreadsFragmentCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSpreadsFragmentCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the item root. A true attachToParent
    // then adds that root to parent by hand, which fails if parent is null.
    View root = inflater.inflate(R.layout.new_spreads_fragment_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSpreadsFragmentCategoryItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup order, catImage, catImageBackground, subtitle, title, decides which single id
      // is reported when more than one is absent.
      id = R.id.catImage;
      ImageView catImage = ViewBindings.findChildViewById(rootView, id);
      if (catImage == null) {
        break missingId;
      }

      id = R.id.catImageBackground;
      ImageView catImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (catImageBackground == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Unlike the other three ids, this one comes from coil.base.R. A title view whose id does
      // not match that constant is treated as missing.
      id = coil.base.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a LinearLayout for the cast
      // to succeed.
      return new NewSpreadsFragmentCategoryItemBinding((LinearLayout) rootView, catImage,
          catImageBackground, subtitle, title);
    }
    // getResourceName turns the integer id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

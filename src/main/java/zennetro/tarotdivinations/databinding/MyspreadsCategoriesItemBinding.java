/*
 * Holds direct references to one image and two text views inside a LinearLayout row, so callers
 * can fill the row without searching for them again. Both inflate overloads build the
 * myspreads_categories_item layout and pass its root to bind. bind checks each required child in a
 * fixed order and throws if one is absent. bind can also wrap a view that was inflated elsewhere.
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

public final class MyspreadsCategoriesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catItemImage;

  @NonNull
  public final TextView catItemSubText;

  @NonNull
  public final TextView catItemText;

  private MyspreadsCategoriesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView catItemImage, @NonNull TextView catItemSubText,
      @NonNull TextView catItemText) {
    this.rootView = rootView;
    this.catItemImage = catItemImage;
    this.catItemSubText = catItemSubText;
    this.catItemText = catItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyspreadsCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_width, layout_height or margin
    // attributes into layout params, so the row has none until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyspreadsCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, which is what bind needs. Attaching is done by hand below, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.myspreads_categories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyspreadsCategoriesItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.catItemImage;
      ImageView catItemImage = ViewBindings.findChildViewById(rootView, id);
      if (catItemImage == null) {
        break missingId;
      }

      id = R.id.catItemSubText;
      TextView catItemSubText = ViewBindings.findChildViewById(rootView, id);
      if (catItemSubText == null) {
        break missingId;
      }

      id = R.id.catItemText;
      TextView catItemText = ViewBindings.findChildViewById(rootView, id);
      if (catItemText == null) {
        break missingId;
      }

      // Reached only after all three lookups return a view. The cast throws ClassCastException if
      // the root of the given view is not a LinearLayout.
      return new MyspreadsCategoriesItemBinding((LinearLayout) rootView, catItemImage, catItemSubText,
          catItemText);
    }
    // After a break, id holds the first lookup that failed, in the order image, subtext, text. If
    // both the image and the text are missing, only the image's resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

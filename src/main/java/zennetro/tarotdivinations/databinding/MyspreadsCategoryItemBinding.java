/*
 * Wraps a LinearLayout row that shows a SmallSpreadPreviewView above or beside a title and a
 * subtitle, with each child held as a public final field. inflate builds the
 * myspreads_category_item layout and delegates to bind. bind resolves the three ids in order and
 * stops at the first one it cannot find, turning that id into a readable resource name for the
 * exception.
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

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView;

public final class MyspreadsCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallSpreadPreviewView catItemImage;

  @NonNull
  public final TextView catItemSubtitle;

  @NonNull
  public final TextView catItemTitle;

  private MyspreadsCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull SmallSpreadPreviewView catItemImage, @NonNull TextView catItemSubtitle,
      @NonNull TextView catItemTitle) {
    this.rootView = rootView;
    this.catItemImage = catItemImage;
    this.catItemSubtitle = catItemSubtitle;
    this.catItemTitle = catItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyspreadsCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyspreadsCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // the addView below does the attaching, so the view handed to bind is always the layout's own
    // root.
    View root = inflater.inflate(R.layout.myspreads_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyspreadsCategoryItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.catItemImage;
      // The preview slot is typed as SmallSpreadPreviewView. If a view with this id exists but is
      // another class, the assignment from the generic lookup throws ClassCastException instead of
      // breaking out to the missing-id path.
      SmallSpreadPreviewView catItemImage = ViewBindings.findChildViewById(rootView, id);
      if (catItemImage == null) {
        break missingId;
      }

      id = R.id.catItemSubtitle;
      TextView catItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (catItemSubtitle == null) {
        break missingId;
      }

      id = R.id.catItemTitle;
      TextView catItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (catItemTitle == null) {
        break missingId;
      }

      return new MyspreadsCategoryItemBinding((LinearLayout) rootView, catItemImage, catItemSubtitle,
          catItemTitle);
    }
    // getResourceName gives the package, type and entry name of the id that failed. The message
    // therefore names the exact view the layout lacks rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the meanings_edit_item layout: a LinearLayout root with a title TextView
 * and two ImageViews found by R.id.meaningsItemReorder and R.id.meaningsItemVisibility. Each
 * inflate overload produces the tree and passes it to bind. bind checks the three ids in order and
 * returns a holder over them, or throws NullPointerException naming the first one that is absent.
 */
package zennetro.tarotdivination.meanings.databinding;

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

import zennetro.tarotdivination.meanings.R;

public final class MeaningsEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView meaningsItemReorder;

  @NonNull
  public final TextView meaningsItemTitle;

  @NonNull
  public final ImageView meaningsItemVisibility;

  private MeaningsEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView meaningsItemReorder, @NonNull TextView meaningsItemTitle,
      @NonNull ImageView meaningsItemVisibility) {
    this.rootView = rootView;
    this.meaningsItemReorder = meaningsItemReorder;
    this.meaningsItemTitle = meaningsItemTitle;
    this.meaningsItemVisibility = meaningsItemVisibility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeaningsEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeaningsEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; addView then attaches it when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.meanings_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeaningsEditItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      // Check order is meaningsItemReorder, meaningsItemTitle, meaningsItemVisibility; if only the
      // last is missing, the first two lookups still run before the error.
      id = R.id.meaningsItemReorder;
      ImageView meaningsItemReorder = ViewBindings.findChildViewById(rootView, id);
      if (meaningsItemReorder == null) {
        break missingId;
      }

      id = R.id.meaningsItemTitle;
      TextView meaningsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (meaningsItemTitle == null) {
        break missingId;
      }

      id = R.id.meaningsItemVisibility;
      ImageView meaningsItemVisibility = ViewBindings.findChildViewById(rootView, id);
      if (meaningsItemVisibility == null) {
        break missingId;
      }

      return new MeaningsEditItemBinding((LinearLayout) rootView, meaningsItemReorder,
          meaningsItemTitle, meaningsItemVisibility);
    }
    // id still holds the failing lookup's id here, and getResourceName turns it into the
    // package:id/name text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

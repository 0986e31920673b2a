/*
 * Binds the may_tell_about_item layout, a FrameLayout root around one MayTellAboutLayout child
 * with id R.id.mtaItemView. Inflation through either overload ends in bind, which returns the
 * holder or throws NullPointerException naming the missing child.
 */
package zennetro.tarotdivination.meanings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivination.meanings.R;
import zennetro.tarotdivination.meanings.view.show.custom.MayTellAboutLayout;

public final class MayTellAboutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MayTellAboutLayout mtaItemView;

  private MayTellAboutItemBinding(@NonNull FrameLayout rootView,
      @NonNull MayTellAboutLayout mtaItemView) {
    this.rootView = rootView;
    this.mtaItemView = mtaItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MayTellAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MayTellAboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; when attachToParent is true,
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.may_tell_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MayTellAboutItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.mtaItemView;
      MayTellAboutLayout mtaItemView = ViewBindings.findChildViewById(rootView, id);
      if (mtaItemView == null) {
        break missingId;
      }

      // Succeeds only when the child was found and the root is a FrameLayout; a different root
      // type throws ClassCastException.
      return new MayTellAboutItemBinding((FrameLayout) rootView, mtaItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the description_item layout, a FrameLayout root around one child found by
 * R.id.descItemView. Both inflate overloads funnel into bind, which looks the child up and returns
 * a holder with final fields over root and child, or throws NullPointerException naming the
 * missing id.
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
import zennetro.tarotdivination.meanings.view.show.custom.DescriptionPartLayout;

public final class DescriptionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DescriptionPartLayout descItemView;

  private DescriptionItemBinding(@NonNull FrameLayout rootView,
      @NonNull DescriptionPartLayout descItemView) {
    this.rootView = rootView;
    this.descItemView = descItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent,
    // and addView attaches it separately; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.descItemView;
      DescriptionPartLayout descItemView = ViewBindings.findChildViewById(rootView, id);
      if (descItemView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, and any other root type throws
      // ClassCastException.
      return new DescriptionItemBinding((FrameLayout) rootView, descItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a FrameLayout item containing a single title TextView. inflate builds
 * new_spreads_fragment_title_item, optionally adds it to a parent, and binds it. bind looks up the
 * one title view and throws with its resource name if it is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class NewSpreadsFragmentTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private NewSpreadsFragmentTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSpreadsFragmentTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSpreadsFragmentTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the FrameLayout root. The manual
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.new_spreads_fragment_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSpreadsFragmentTitleItemBinding bind(@NonNull View rootView) {
    // The title id comes from coil.base.R and is used for both the lookup and the error message.
    // The layout's title view must carry exactly that id.
    TextView title = ViewBindings.findChildViewById(rootView, coil.base.R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(coil.base.R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout, even though the
    // title was found.
    return new NewSpreadsFragmentTitleItemBinding((FrameLayout) rootView, title);
  }
}

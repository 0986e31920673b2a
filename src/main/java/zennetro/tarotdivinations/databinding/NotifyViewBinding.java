/*
 * Wraps the notify_view layout, whose RelativeLayout root has no child views to look up. Either
 * inflate overload inflates the layout and hands the root to bind, which only checks for null and
 * casts.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

public final class NotifyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NotifyViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below attaches when asked and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this null check is the only validation, and it reports the
    // bare text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException.
    return new NotifyViewBinding((RelativeLayout) rootView);
  }
}

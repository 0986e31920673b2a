/*
 * Wraps the activity_other_spreads layout, whose only tracked view is its root. That root is a
 * FragmentContainerView, exposed both through getRoot and as otherFragmentContainer. bind does no
 * child lookups: it rejects null and casts, so any FragmentContainerView root binds successfully.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

public final class ActivityOtherSpreadsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView otherFragmentContainer;

  private ActivityOtherSpreadsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView otherFragmentContainer) {
    this.rootView = rootView;
    this.otherFragmentContainer = otherFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSpreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSpreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_spreads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSpreadsBinding bind(@NonNull View rootView) {
    // A cast of null would not fail, so this check is what turns a null root into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself. A root of any other type throws ClassCastException here.
    FragmentContainerView otherFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityOtherSpreadsBinding((FragmentContainerView) rootView,
        otherFragmentContainer);
  }
}

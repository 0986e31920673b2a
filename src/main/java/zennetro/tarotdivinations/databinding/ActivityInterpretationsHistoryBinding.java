/*
 * Wraps the activity_interpretations_history layout, whose root is itself a FrameLayout used as a
 * fragment container. bind finds no children: it checks for null and casts the root, so both
 * fields refer to one object.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zennetro.tarotdivinations.R;

public final class ActivityInterpretationsHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout intHistoryFragmentContainer;

  private ActivityInterpretationsHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout intHistoryFragmentContainer) {
    this.rootView = rootView;
    this.intHistoryFragmentContainer = intHistoryFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterpretationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterpretationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_interpretations_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterpretationsHistoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a FrameLayout. The same reference
    // then fills both rootView and intHistoryFragmentContainer.
    FrameLayout intHistoryFragmentContainer = (FrameLayout) rootView;

    return new ActivityInterpretationsHistoryBinding((FrameLayout) rootView,
        intHistoryFragmentContainer);
  }
}

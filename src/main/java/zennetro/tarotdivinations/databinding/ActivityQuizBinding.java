/*
 * Wraps the activity_quiz layout, whose FragmentContainerView root is returned both by getRoot and
 * as quizFragmentContainer, the same object twice. bind does no child lookups; it rejects null and
 * casts.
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

public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView quizFragmentContainer;

  private ActivityQuizBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView quizFragmentContainer) {
    this.rootView = rootView;
    this.quizFragmentContainer = quizFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself. A root of any other type throws ClassCastException here.
    FragmentContainerView quizFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityQuizBinding((FragmentContainerView) rootView, quizFragmentContainer);
  }
}

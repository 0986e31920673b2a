/*
 * Binds the chat_activity layout, whose root is itself the FragmentContainerView; no child lookups
 * are needed, so bind only checks for null and casts.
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

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FragmentContainerView cFragmentsContainer;

  private ChatActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView cFragmentsContainer) {
    this.rootView = rootView;
    this.cFragmentsContainer = cFragmentsContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts unchanged and yield a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    FragmentContainerView cFragmentsContainer = (FragmentContainerView) rootView;

    return new ChatActivityBinding((FragmentContainerView) rootView, cFragmentsContainer);
  }
}

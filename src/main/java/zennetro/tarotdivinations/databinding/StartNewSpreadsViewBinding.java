/*
 * Wraps the start_new_spreads_view layout, whose root is itself a FragmentContainerView, so no
 * child lookups take place. inflate builds the layout and delegates to bind. bind rejects a null
 * root, casts it, and stores the same object as both the root and startNewSpreadsContainer.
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

public final class StartNewSpreadsViewBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FragmentContainerView startNewSpreadsContainer;

  private StartNewSpreadsViewBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView startNewSpreadsContainer) {
    this.rootView = rootView;
    this.startNewSpreadsContainer = startNewSpreadsContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StartNewSpreadsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartNewSpreadsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated container itself; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.start_new_spreads_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartNewSpreadsViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only missing-view error bind can
    // raise, and it names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FragmentContainerView.
    FragmentContainerView startNewSpreadsContainer = (FragmentContainerView) rootView;

    return new StartNewSpreadsViewBinding((FragmentContainerView) rootView,
        startNewSpreadsContainer);
  }
}

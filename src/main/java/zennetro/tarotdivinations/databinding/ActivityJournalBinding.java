/*
 * Wraps the activity_journal layout, whose root is a FragmentContainerView and is also its only
 * exposed view. bind does no child lookup; it rejects a null root and casts it, so getRoot() and
 * journalFragmentsContainer return the same object.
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

public final class ActivityJournalBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView journalFragmentsContainer;

  private ActivityJournalBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView journalFragmentsContainer) {
    this.rootView = rootView;
    this.journalFragmentsContainer = journalFragmentsContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to parent if asked, so bind gets the
    // container itself rather than parent. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJournalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FragmentContainerView journalFragmentsContainer = (FragmentContainerView) rootView;

    return new ActivityJournalBinding((FragmentContainerView) rootView, journalFragmentsContainer);
  }
}

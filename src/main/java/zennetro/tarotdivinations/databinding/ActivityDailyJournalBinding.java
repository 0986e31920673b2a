/*
 * Gives typed access to the two FrameLayouts in the activity_daily_journal layout, djAdContainer
 * and djFragmentContainer, under a RelativeLayout root. A caller either inflates through one of
 * the inflate overloads, which end in bind, or hands an already inflated tree straight to bind.
 * bind resolves both views before constructing, so an instance holds non-null references to each
 * of them.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityDailyJournalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout djAdContainer;

  @NonNull
  public final FrameLayout djFragmentContainer;

  private ActivityDailyJournalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout djAdContainer, @NonNull FrameLayout djFragmentContainer) {
    this.rootView = rootView;
    this.djAdContainer = djAdContainer;
    this.djFragmentContainer = djFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyJournalBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before each lookup, so after a break
    // it still names the view that failed. For example, if djAdContainer is found but
    // djFragmentContainer is not, the exception names djFragmentContainer.
    int id;
    missingId: {
      id = R.id.djAdContainer;
      FrameLayout djAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (djAdContainer == null) {
        break missingId;
      }

      id = R.id.djFragmentContainer;
      FrameLayout djFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (djFragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type raises
      // ClassCastException here.
      return new ActivityDailyJournalBinding((RelativeLayout) rootView, djAdContainer,
          djFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

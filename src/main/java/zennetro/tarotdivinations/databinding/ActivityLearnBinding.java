/*
 * Wraps the activity_learn layout, a RelativeLayout root holding a RecyclerView. Both inflate
 * paths end in bind, which finds the recycler beneath the root and builds the binding only if it
 * is there. Otherwise it throws with the resource name of the missing id.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityLearnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView learnMainRecyclerView;

  private ActivityLearnBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView learnMainRecyclerView) {
    this.rootView = rootView;
    this.learnMainRecyclerView = learnMainRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. Attaching is done by hand below so that
    // bind still receives the layout root, and a non-null parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.learnMainRecyclerView;
      RecyclerView learnMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, breaking out always means learnMainRecyclerView is the view named in
      // the error.
      if (learnMainRecyclerView == null) {
        break missingId;
      }

      return new ActivityLearnBinding((RelativeLayout) rootView, learnMainRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

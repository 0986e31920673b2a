/*
 * Wraps the activity_new_aiinterpretation_item_overall layout, a LinearLayout root holding one
 * TextView. inflate builds the views detached, adds them to a parent only when requested, and
 * hands the root to bind. bind returns a binding whose text field is non-null, or throws a
 * NullPointerException with the resource name of the missing ID.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityNewAiinterpretationItemOverallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saiOverallItemText;

  private ActivityNewAiinterpretationItemOverallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView saiOverallItemText) {
    this.rootView = rootView;
    this.saiOverallItemText = saiOverallItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiinterpretationItemOverallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container is given, so nothing is attached and the root's layout_* attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemOverallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_new_aiinterpretation_item_overall, parent, false);
    // Passing true together with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemOverallBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup into the error path after the labelled block.
    int id;
    missingId: {
      id = R.id.saiOverallItemText;
      TextView saiOverallItemText = ViewBindings.findChildViewById(rootView, id);
      if (saiOverallItemText == null) {
        break missingId;
      }

      // The passed view must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityNewAiinterpretationItemOverallBinding((LinearLayout) rootView,
          saiOverallItemText);
    }
    // Reached only when saiOverallItemText is not found under the given root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

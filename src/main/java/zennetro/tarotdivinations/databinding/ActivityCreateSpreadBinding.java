/*
 * Wraps the inflated activity_create_spread layout so callers reach its ConstraintLayout root and
 * the cSpreadContainer FrameLayout through typed fields instead of repeated id lookups. Both
 * inflate overloads end in bind, and bind is the only place an instance is built. bind checks that
 * the required view exists before the private constructor runs, so a returned object never carries
 * a null view.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityCreateSpreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cSpreadContainer;

  private ActivityCreateSpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cSpreadContainer) {
    this.rootView = rootView;
    this.cSpreadContainer = cSpreadContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it.
    // Attachment is always left to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSpreadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cSpreadContainer;
      FrameLayout cSpreadContainer = ViewBindings.findChildViewById(rootView, id);
      if (cSpreadContainer == null) {
        break missingId;
      }

      return new ActivityCreateSpreadBinding((ConstraintLayout) rootView, cSpreadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

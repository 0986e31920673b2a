/*
 * Binds the description_next_prev_part layout, rooted at a FrameLayout, to two arrow ImageViews
 * plus the root itself. inflate always ends in bind, and bind fails fast with a
 * NullPointerException naming the first arrow id it cannot find.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class DescriptionNextPrevPartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cDescArrowBack;

  @NonNull
  public final ImageView cDescArrowForward;

  /**
   * Same object as rootView; it is not looked up by id, so it exists whenever binding succeeds.
   */
  @NonNull
  public final FrameLayout cDescNextPrev;

  private DescriptionNextPrevPartBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cDescArrowBack, @NonNull ImageView cDescArrowForward,
      @NonNull FrameLayout cDescNextPrev) {
    this.rootView = rootView;
    this.cDescArrowBack = cDescArrowBack;
    this.cDescArrowForward = cDescArrowForward;
    this.cDescNextPrev = cDescNextPrev;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: there is no parent and nothing is attached, so the root has no
   * parent-derived layout params until something adds it.
   */
  @NonNull
  public static DescriptionNextPrevPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionNextPrevPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.description_next_prev_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * cDescArrowBack is checked first, so if both arrows are absent the exception names
   * cDescArrowBack.
   */
  @NonNull
  public static DescriptionNextPrevPartBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.cDescArrowBack;
      ImageView cDescArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (cDescArrowBack == null) {
        break missingId;
      }

      id = R.id.cDescArrowForward;
      ImageView cDescArrowForward = ViewBindings.findChildViewById(rootView, id);
      if (cDescArrowForward == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException. The arrows are looked
      // up first, so a missing arrow is reported before a wrong root type.
      FrameLayout cDescNextPrev = (FrameLayout) rootView;

      return new DescriptionNextPrevPartBinding((FrameLayout) rootView, cDescArrowBack,
          cDescArrowForward, cDescNextPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

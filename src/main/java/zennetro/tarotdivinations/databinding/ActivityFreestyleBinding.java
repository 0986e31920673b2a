/*
 * Wraps the activity_freestyle layout in an object holding typed references to its root and four
 * named child views. Both inflate overloads end in bind, which is the one place where children are
 * looked up, so a binding exists only when every required view was found. The final fields are set
 * once in the private constructor.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityFreestyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout object as rootView, because bind casts the root itself instead
   * of searching for a child.
   */
  @NonNull
  public final RelativeLayout activityFreestyle;

  @NonNull
  public final RoundedImageView blankRune;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView fsRotateButton;

  @NonNull
  public final TextView textviewDrag;

  private ActivityFreestyleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityFreestyle, @NonNull RoundedImageView blankRune,
      @NonNull FrameLayout frameContainer, @NonNull ImageView fsRotateButton,
      @NonNull TextView textviewDrag) {
    this.rootView = rootView;
    this.activityFreestyle = activityFreestyle;
    this.blankRune = blankRune;
    this.frameContainer = frameContainer;
    this.fsRotateButton = fsRotateButton;
    this.textviewDrag = textviewDrag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreestyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches, so bind always receives
    // the layout's own root. When attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.activity_freestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreestyleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, and this
      // happens before any child lookup runs.
      RelativeLayout activityFreestyle = (RelativeLayout) rootView;

      id = R.id.blank_rune;
      RoundedImageView blankRune = ViewBindings.findChildViewById(rootView, id);
      // A null result jumps past the return to the error code, with id still naming this view. For
      // example, a missing frame_container leaves id at R.id.frame_container, and the message
      // names it.
      if (blankRune == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.fsRotateButton;
      ImageView fsRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (fsRotateButton == null) {
        break missingId;
      }

      id = R.id.textview_drag;
      TextView textviewDrag = ViewBindings.findChildViewById(rootView, id);
      if (textviewDrag == null) {
        break missingId;
      }

      return new ActivityFreestyleBinding((RelativeLayout) rootView, activityFreestyle, blankRune,
          frameContainer, fsRotateButton, textviewDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

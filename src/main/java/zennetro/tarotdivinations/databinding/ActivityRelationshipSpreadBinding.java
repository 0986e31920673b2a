/*
 * Gives typed access to the views of the activity_relationship_spread layout: one root
 * RelativeLayout, ten RoundedImageView slots, a Button, an InterpretateSpreadButton, a
 * LinearLayout and a TextView. Either inflate overload builds the view tree and hands it to bind,
 * which finds each required child by ID and only then calls the private constructor, so every
 * public field of a returned binding holds a view found in the tree. If any required ID has no
 * view, bind throws a NullPointerException naming that ID and no binding is returned.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton;

/**
 * Holds final references to views inside one inflated tree; it creates no views of its own, so the
 * owning screen keeps the tree alive through getRoot.
 */
public final class ActivityRelationshipSpreadBinding implements ViewBinding {
  /**
   * The top of the layout, typed as RelativeLayout; bind casts the given root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ten RoundedImageView fields follow an upper, center and bottom row naming with left,
   * center and right columns, plus the extra bottomLast slot.
   */
  @NonNull
  public final RoundedImageView bottomCenter;

  @NonNull
  public final RoundedImageView bottomLast;

  @NonNull
  public final RoundedImageView bottomLeft;

  @NonNull
  public final RoundedImageView bottomRight;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final RoundedImageView centerCenter;

  @NonNull
  public final RoundedImageView centerLeft;

  @NonNull
  public final RoundedImageView centerRight;

  @NonNull
  public final InterpretateSpreadButton interpretateButton;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final TextView showDesc;

  @NonNull
  public final RoundedImageView upperCenter;

  @NonNull
  public final RoundedImageView upperLeft;

  @NonNull
  public final RoundedImageView upperRight;

  /**
   * Private, so bind is the only way to obtain a binding, and every argument has already passed
   * its null check there.
   */
  private ActivityRelationshipSpreadBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView bottomCenter, @NonNull RoundedImageView bottomLast,
      @NonNull RoundedImageView bottomLeft, @NonNull RoundedImageView bottomRight,
      @NonNull Button buttonMain, @NonNull RoundedImageView centerCenter,
      @NonNull RoundedImageView centerLeft, @NonNull RoundedImageView centerRight,
      @NonNull InterpretateSpreadButton interpretateButton, @NonNull LinearLayout jMainLayout,
      @NonNull TextView showDesc, @NonNull RoundedImageView upperCenter,
      @NonNull RoundedImageView upperLeft, @NonNull RoundedImageView upperRight) {
    this.rootView = rootView;
    this.bottomCenter = bottomCenter;
    this.bottomLast = bottomLast;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.buttonMain = buttonMain;
    this.centerCenter = centerCenter;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.interpretateButton = interpretateButton;
    this.jMainLayout = jMainLayout;
    this.showDesc = showDesc;
    this.upperCenter = upperCenter;
    this.upperLeft = upperLeft;
    this.upperRight = upperRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationshipSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationshipSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // always done separately below, never by the inflater.
    View root = inflater.inflate(R.layout.activity_relationship_spread, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; passing attachToParent true with a null parent fails
      // here before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationshipSpreadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, skipping the
    // constructor.
    missingId: {
      // The ID is stored before each lookup so that, after a break, id still names the view that
      // was not found.
      id = R.id.bottom_center;
      RoundedImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.bottom_last;
      RoundedImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
      if (bottomLast == null) {
        break missingId;
      }

      id = R.id.bottom_left;
      RoundedImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottom_right;
      RoundedImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.center_center;
      RoundedImageView centerCenter = ViewBindings.findChildViewById(rootView, id);
      if (centerCenter == null) {
        break missingId;
      }

      id = R.id.center_left;
      RoundedImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerLeft == null) {
        break missingId;
      }

      id = R.id.center_right;
      RoundedImageView centerRight = ViewBindings.findChildViewById(rootView, id);
      if (centerRight == null) {
        break missingId;
      }

      id = R.id.interpretateButton;
      InterpretateSpreadButton interpretateButton = ViewBindings.findChildViewById(rootView, id);
      if (interpretateButton == null) {
        break missingId;
      }

      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      id = R.id.show_desc;
      TextView showDesc = ViewBindings.findChildViewById(rootView, id);
      if (showDesc == null) {
        break missingId;
      }

      id = R.id.upper_center;
      RoundedImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
      if (upperCenter == null) {
        break missingId;
      }

      id = R.id.upper_left;
      RoundedImageView upperLeft = ViewBindings.findChildViewById(rootView, id);
      if (upperLeft == null) {
        break missingId;
      }

      id = R.id.upper_right;
      RoundedImageView upperRight = ViewBindings.findChildViewById(rootView, id);
      if (upperRight == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a RelativeLayout
      // fails this cast with a ClassCastException.
      return new ActivityRelationshipSpreadBinding((RelativeLayout) rootView, bottomCenter,
          bottomLast, bottomLeft, bottomRight, buttonMain, centerCenter, centerLeft, centerRight,
          interpretateButton, jMainLayout, showDesc, upperCenter, upperLeft, upperRight);
    }
    // Turns the numeric ID into its resource name; for example, if bottom_left is absent, id is
    // R.id.bottom_left and the message ends with a name such as
    // "zennetro.tarotdivinations:id/bottom_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

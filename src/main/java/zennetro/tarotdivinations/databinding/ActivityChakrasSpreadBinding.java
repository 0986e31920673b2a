/*
 * Binds a spread layout whose RelativeLayout root holds seven RoundedImageView slots, a Button, an
 * InterpretateSpreadButton, an inner LinearLayout and a TextView. inflate and bind share one path:
 * bind resolves the tree, finds each of the eleven children by id, and runs the private
 * constructor only once all are present. jMainLayout is found by lookup like any other child, and
 * the root is reachable only through getRoot.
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

public final class ActivityChakrasSpreadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the six other RoundedImageView fields each hold a separately looked-up view.
   * None of them can be null once the binding exists.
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
  public final RoundedImageView centerLeft;

  @NonNull
  public final RoundedImageView centerRight;

  /**
   * Typed as the app's InterpretateSpreadButton, so a view of another class under this id would
   * fail the implicit cast in bind.
   */
  @NonNull
  public final InterpretateSpreadButton interpretateButton;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final TextView showDesc;

  @NonNull
  public final RoundedImageView upperCenter;

  private ActivityChakrasSpreadBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView bottomCenter, @NonNull RoundedImageView bottomLast,
      @NonNull RoundedImageView bottomLeft, @NonNull RoundedImageView bottomRight,
      @NonNull Button buttonMain, @NonNull RoundedImageView centerLeft,
      @NonNull RoundedImageView centerRight,
      @NonNull InterpretateSpreadButton interpretateButton, @NonNull LinearLayout jMainLayout,
      @NonNull TextView showDesc, @NonNull RoundedImageView upperCenter) {
    this.rootView = rootView;
    this.bottomCenter = bottomCenter;
    this.bottomLast = bottomLast;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.buttonMain = buttonMain;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.interpretateButton = interpretateButton;
    this.jMainLayout = jMainLayout;
    this.showDesc = showDesc;
    this.upperCenter = upperCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChakrasSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChakrasSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; the optional attach follows.
    View root = inflater.inflate(R.layout.activity_chakras_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChakrasSpreadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eleven lookups run in field-name order. A break at any of them skips the rest, so no later
      // view is searched once one is missing.
      id = R.id.bottomCenter;
      RoundedImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.bottomLast;
      RoundedImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
      if (bottomLast == null) {
        break missingId;
      }

      id = R.id.bottomLeft;
      RoundedImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottomRight;
      RoundedImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.centerLeft;
      RoundedImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerLeft == null) {
        break missingId;
      }

      id = R.id.centerRight;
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
      // Found by id, unlike a root-based field, so this lookup can fail and take the error path.
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      // The id is show_desc while the field is showDesc. When tracing this view in the layout
      // resources, search by the id, not the field name.
      id = R.id.show_desc;
      TextView showDesc = ViewBindings.findChildViewById(rootView, id);
      if (showDesc == null) {
        break missingId;
      }

      id = R.id.upperCenter;
      RoundedImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
      if (upperCenter == null) {
        break missingId;
      }

      // Cast to RelativeLayout to match getRoot. The cast runs only after all eleven lookups
      // succeed, so a wrong root class surfaces as ClassCastException, not as the missing-view
      // error.
      return new ActivityChakrasSpreadBinding((RelativeLayout) rootView, bottomCenter, bottomLast,
          bottomLeft, bottomRight, buttonMain, centerLeft, centerRight, interpretateButton,
          jMainLayout, showDesc, upperCenter);
    }
    // id holds the last value assigned, which is the failed lookup's id. For example, if
    // centerLeft is the first null, the message carries the resource name of the centerLeft id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message starts with the fixed prefix and ends with
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

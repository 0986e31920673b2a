/*
 * Binds the activity_four_runes layout, keeping its RelativeLayout root and eight required child
 * views: buttonMain, buttonQ, four RoundedImageViews, jMainLayout and showDesc. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * has all eight references resolved. The lookup sequence in bind mirrors the constructor's
 * parameter order, and a missing view aborts the sequence with a NullPointerException naming its
 * id.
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

public final class ActivityFourRunesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonQ;

  @NonNull
  public final RoundedImageView imageRuneCenter;

  @NonNull
  public final RoundedImageView imageRuneFour;

  @NonNull
  public final RoundedImageView imageRuneLeft;

  @NonNull
  public final RoundedImageView imageRuneRight;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final TextView showDesc;

  private ActivityFourRunesBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonMain,
      @NonNull Button buttonQ, @NonNull RoundedImageView imageRuneCenter,
      @NonNull RoundedImageView imageRuneFour, @NonNull RoundedImageView imageRuneLeft,
      @NonNull RoundedImageView imageRuneRight, @NonNull LinearLayout jMainLayout,
      @NonNull TextView showDesc) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.buttonQ = buttonQ;
    this.imageRuneCenter = imageRuneCenter;
    this.imageRuneFour = imageRuneFour;
    this.imageRuneLeft = imageRuneLeft;
    this.imageRuneRight = imageRuneRight;
    this.jMainLayout = jMainLayout;
    this.showDesc = showDesc;
  }

  /**
   * getRoot narrows the ViewBinding return type to RelativeLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFourRunesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFourRunesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed for this class: it always inflates activity_four_runes,
    // whatever parent is passed.
    View root = inflater.inflate(R.layout.activity_four_runes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFourRunesBinding bind(@NonNull View rootView) {
    // id is left unassigned until the first lookup. Because every break follows an assignment, it
    // always holds the id of the failed lookup by the time the error path reads it.
    int id;
    missingId: {
      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.buttonQ;
      Button buttonQ = ViewBindings.findChildViewById(rootView, id);
      if (buttonQ == null) {
        break missingId;
      }

      id = R.id.image_rune_center;
      RoundedImageView imageRuneCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneCenter == null) {
        break missingId;
      }

      // imageRuneFour uses a camel case id, while its neighbours image_rune_center,
      // image_rune_left and image_rune_right use underscores. Each reference must match the id
      // exactly as the layout declares it.
      id = R.id.imageRuneFour;
      RoundedImageView imageRuneFour = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneFour == null) {
        break missingId;
      }

      id = R.id.image_rune_left;
      RoundedImageView imageRuneLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneLeft == null) {
        break missingId;
      }

      id = R.id.image_rune_right;
      RoundedImageView imageRuneRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneRight == null) {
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

      // All eight views are passed by position. Swapping two RoundedImageView arguments would
      // still compile but would cross the fields, so the argument order must track the
      // constructor's parameter order.
      return new ActivityFourRunesBinding((RelativeLayout) rootView, buttonMain, buttonQ,
          imageRuneCenter, imageRuneFour, imageRuneLeft, imageRuneRight, jMainLayout, showDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

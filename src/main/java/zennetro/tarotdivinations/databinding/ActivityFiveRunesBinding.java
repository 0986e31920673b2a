/*
 * Binds the activity_five_runes layout, holding its RelativeLayout root and nine required child
 * views: buttonMain and buttonQ, five RoundedImageViews, the jMainLayout LinearLayout and the
 * showDesc TextView. Construction always flows through bind, whether reached directly or from the
 * inflate overloads, and bind returns only once every id has been resolved. Several ids use
 * underscores, such as image_rune_center and show_desc, while the fields are camel case, so layout
 * ids and field names do not match one for one.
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

public final class ActivityFiveRunesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonQ;

  @NonNull
  public final RoundedImageView imageRuneCenter;

  @NonNull
  public final RoundedImageView imageRuneFive;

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

  private ActivityFiveRunesBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonMain,
      @NonNull Button buttonQ, @NonNull RoundedImageView imageRuneCenter,
      @NonNull RoundedImageView imageRuneFive, @NonNull RoundedImageView imageRuneFour,
      @NonNull RoundedImageView imageRuneLeft, @NonNull RoundedImageView imageRuneRight,
      @NonNull LinearLayout jMainLayout, @NonNull TextView showDesc) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.buttonQ = buttonQ;
    this.imageRuneCenter = imageRuneCenter;
    this.imageRuneFive = imageRuneFive;
    this.imageRuneFour = imageRuneFour;
    this.imageRuneLeft = imageRuneLeft;
    this.imageRuneRight = imageRuneRight;
    this.jMainLayout = jMainLayout;
    this.showDesc = showDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching; the returned root has no
   * parent until the caller adds it.
   */
  @NonNull
  public static ActivityFiveRunesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiveRunesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false means the root's layout attributes are
    // resolved against parent. The view is added only once, by the addView below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_five_runes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiveRunesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order the fields are declared, buttonMain first and showDesc last,
      // and stop at the first miss.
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

      // The id is image_rune_center although the field is imageRuneCenter; renaming the id in the
      // layout means this reference must change too.
      id = R.id.image_rune_center;
      RoundedImageView imageRuneCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneCenter == null) {
        break missingId;
      }

      id = R.id.imageRuneFive;
      RoundedImageView imageRuneFive = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneFive == null) {
        break missingId;
      }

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

      return new ActivityFiveRunesBinding((RelativeLayout) rootView, buttonMain, buttonQ,
          imageRuneCenter, imageRuneFive, imageRuneFour, imageRuneLeft, imageRuneRight, jMainLayout,
          showDesc);
    }
    // Example: a layout lacking only show_desc passes the first eight checks and breaks with id
    // set to R.id.show_desc. The NullPointerException message is then the fixed prefix followed by
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

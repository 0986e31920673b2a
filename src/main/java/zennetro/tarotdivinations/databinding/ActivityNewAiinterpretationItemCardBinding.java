/*
 * Gives typed access to the views of one card entry in the activity_new_aiinterpretation_item_card
 * layout: a LinearLayout root holding an inner LinearLayout, two RoundedImageView images and three
 * text views. inflate builds the tree detached, attaches it by hand if asked, then hands the root
 * to bind. bind looks up each of the six children by ID and constructs the instance only when all
 * are found. The root and the inner container are distinct: getRoot returns the outer
 * LinearLayout, while saiCardItemCardContainer is a child found by ID.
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

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityNewAiinterpretationItemCardBinding implements ViewBinding {
  /**
   * Outer view of the card; bind casts the passed view to LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout saiCardItemCardContainer;

  @NonNull
  public final RoundedImageView saiCardItemImage;

  @NonNull
  public final RoundedImageView saiCardItemImageAdditional;

  @NonNull
  public final TextView saiCardItemName;

  @NonNull
  public final TextView saiCardItemPosition;

  @NonNull
  public final TextView saiCardItemText;

  /**
   * Parameters follow the field order, and the constructor call in bind passes the six children in
   * that same order.
   */
  private ActivityNewAiinterpretationItemCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout saiCardItemCardContainer, @NonNull RoundedImageView saiCardItemImage,
      @NonNull RoundedImageView saiCardItemImageAdditional, @NonNull TextView saiCardItemName,
      @NonNull TextView saiCardItemPosition, @NonNull TextView saiCardItemText) {
    this.rootView = rootView;
    this.saiCardItemCardContainer = saiCardItemCardContainer;
    this.saiCardItemImage = saiCardItemImage;
    this.saiCardItemImageAdditional = saiCardItemImageAdditional;
    this.saiCardItemName = saiCardItemName;
    this.saiCardItemPosition = saiCardItemPosition;
    this.saiCardItemText = saiCardItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAiinterpretationItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the card's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_new_aiinterpretation_item_card, parent, false);
    // The parent is dereferenced only when attaching is requested, so a null parent is allowed
    // only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAiinterpretationItemCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The six lookups run in this order and stop at the first null, so only that ID appears in
      // the error.
      id = R.id.saiCardItemCardContainer;
      LinearLayout saiCardItemCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemCardContainer == null) {
        break missingId;
      }

      id = R.id.saiCardItemImage;
      RoundedImageView saiCardItemImage = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemImage == null) {
        break missingId;
      }

      id = R.id.saiCardItemImageAdditional;
      RoundedImageView saiCardItemImageAdditional = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemImageAdditional == null) {
        break missingId;
      }

      id = R.id.saiCardItemName;
      TextView saiCardItemName = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemName == null) {
        break missingId;
      }

      id = R.id.saiCardItemPosition;
      TextView saiCardItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemPosition == null) {
        break missingId;
      }

      id = R.id.saiCardItemText;
      TextView saiCardItemText = ViewBindings.findChildViewById(rootView, id);
      if (saiCardItemText == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityNewAiinterpretationItemCardBinding((LinearLayout) rootView,
          saiCardItemCardContainer, saiCardItemImage, saiCardItemImageAdditional, saiCardItemName,
          saiCardItemPosition, saiCardItemText);
    }
    // For example, if both images are found but saiCardItemName is missing, id holds that name's
    // ID, and the name and text views after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

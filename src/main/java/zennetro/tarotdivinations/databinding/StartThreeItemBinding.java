/*
 * Wraps the start_three_item layout: two TextViews and three images under a LinearLayout root,
 * where threeRuneStartLeft is a RoundedImageView and the center and right images are plain
 * ImageViews. Either inflate overload hands the new tree to bind, which looks up the five ids in
 * the order text, description, center, left, right. The first lookup that returns null ends the
 * search and leads to a NullPointerException naming that id, so a built instance always has every
 * field set.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class StartThreeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListItemDesc;

  @NonNull
  public final ImageView threeRuneStartCenter;

  /**
   * Typed as RoundedImageView, unlike its center and right neighbours, so the layout must declare
   * that class at this id or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView threeRuneStartLeft;

  @NonNull
  public final ImageView threeRuneStartRight;

  private StartThreeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewListItem,
      @NonNull TextView textViewListItemDesc, @NonNull ImageView threeRuneStartCenter,
      @NonNull RoundedImageView threeRuneStartLeft, @NonNull ImageView threeRuneStartRight) {
    this.rootView = rootView;
    this.textViewListItem = textViewListItem;
    this.textViewListItemDesc = textViewListItemDesc;
    this.threeRuneStartCenter = threeRuneStartCenter;
    this.threeRuneStartLeft = threeRuneStartLeft;
    this.threeRuneStartRight = threeRuneStartRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the root itself only when asked; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.start_three_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as long as its root is a LinearLayout holding all five ids.
   */
  @NonNull
  public static StartThreeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.textView_list_item;
      TextView textViewListItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItem == null) {
        break missingId;
      }

      id = R.id.textView_list_item_desc;
      TextView textViewListItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemDesc == null) {
        break missingId;
      }

      id = R.id.threeRuneStartCenter;
      ImageView threeRuneStartCenter = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartCenter == null) {
        break missingId;
      }

      id = R.id.threeRuneStartLeft;
      RoundedImageView threeRuneStartLeft = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartLeft == null) {
        break missingId;
      }

      id = R.id.threeRuneStartRight;
      ImageView threeRuneStartRight = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartRight == null) {
        break missingId;
      }

      // Argument order follows the constructor: the two text views first, then center, left and
      // right. Center and right share the ImageView type, so swapping them would compile and
      // silently exchange the fields.
      return new StartThreeItemBinding((LinearLayout) rootView, textViewListItem,
          textViewListItemDesc, threeRuneStartCenter, threeRuneStartLeft, threeRuneStartRight);
    }
    // For example, a missing center image gives "Missing required view with ID:
    // zennetro.tarotdivinations:id/threeRuneStartCenter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

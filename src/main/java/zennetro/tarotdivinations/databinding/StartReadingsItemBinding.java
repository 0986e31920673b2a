/*
 * Binds the start_readings_item layout to typed fields for its LinearLayout root, two TextViews
 * and three image views. inflate builds the view tree and hands the root to bind, which resolves
 * the five children by id and returns a binding only after all are found, otherwise throwing with
 * the name of the first absent id.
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

public final class StartReadingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListItemDesc;

  /**
   * Center and right are plain ImageView fields while the left one is a RoundedImageView, and
   * bind's lookups demand these same types.
   */
  @NonNull
  public final ImageView threeRuneStartCenter;

  @NonNull
  public final RoundedImageView threeRuneStartLeft;

  @NonNull
  public final ImageView threeRuneStartRight;

  private StartReadingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewListItem, @NonNull TextView textViewListItemDesc,
      @NonNull ImageView threeRuneStartCenter, @NonNull RoundedImageView threeRuneStartLeft,
      @NonNull ImageView threeRuneStartRight) {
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
  public static StartReadingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartReadingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind requires, while parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.start_readings_item, parent, false);
    // A true attachToParent calls addView on parent, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartReadingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of field name, so both TextViews are checked before any
    // image view and, if several are missing, only the first in this order is named.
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
      // Only this image lookup needs a RoundedImageView; a plain ImageView at this id would throw
      // ClassCastException.
      RoundedImageView threeRuneStartLeft = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartLeft == null) {
        break missingId;
      }

      id = R.id.threeRuneStartRight;
      ImageView threeRuneStartRight = ViewBindings.findChildViewById(rootView, id);
      if (threeRuneStartRight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new StartReadingsItemBinding((LinearLayout) rootView, textViewListItem,
          textViewListItemDesc, threeRuneStartCenter, threeRuneStartLeft, threeRuneStartRight);
    }
    // getResourceName converts the id saved before the failed lookup into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

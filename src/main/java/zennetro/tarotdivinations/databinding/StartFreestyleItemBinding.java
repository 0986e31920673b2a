/*
 * Binds the start_freestyle_item layout: a LinearLayout root with three RoundedImageViews and a
 * title and description TextView. Either inflate overload creates the layout and delegates to
 * bind. bind can also wrap a root inflated elsewhere. bind resolves the five children one after
 * another by id and throws on the first that is absent, naming it. The finished binding just
 * exposes the found views as final fields.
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

public final class StartFreestyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Matches id singleRuneStartItem, which has no numeric suffix, unlike the next two.
   */
  @NonNull
  public final RoundedImageView singleRuneStartItem;

  @NonNull
  public final RoundedImageView singleRuneStartItem1;

  @NonNull
  public final RoundedImageView singleRuneStartItem2;

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListItemDesc;

  /**
   * Private; bind supplies every argument only after checking it is non-null.
   */
  private StartFreestyleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView singleRuneStartItem, @NonNull RoundedImageView singleRuneStartItem1,
      @NonNull RoundedImageView singleRuneStartItem2, @NonNull TextView textViewListItem,
      @NonNull TextView textViewListItemDesc) {
    this.rootView = rootView;
    this.singleRuneStartItem = singleRuneStartItem;
    this.singleRuneStartItem1 = singleRuneStartItem1;
    this.singleRuneStartItem2 = singleRuneStartItem2;
    this.textViewListItem = textViewListItem;
    this.textViewListItemDesc = textViewListItemDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartFreestyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartFreestyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is what bind receives, with parent only
    // contributing layout params.
    View root = inflater.inflate(R.layout.start_freestyle_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartFreestyleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order of lookups is the three images, then textView_list_item, then textView_list_item_desc;
    // e.g. if only the description view is missing, all four earlier lookups pass and the
    // exception names textView_list_item_desc.
    missingId: {
      id = R.id.singleRuneStartItem;
      RoundedImageView singleRuneStartItem = ViewBindings.findChildViewById(rootView, id);
      if (singleRuneStartItem == null) {
        break missingId;
      }

      id = R.id.singleRuneStartItem1;
      RoundedImageView singleRuneStartItem1 = ViewBindings.findChildViewById(rootView, id);
      if (singleRuneStartItem1 == null) {
        break missingId;
      }

      id = R.id.singleRuneStartItem2;
      RoundedImageView singleRuneStartItem2 = ViewBindings.findChildViewById(rootView, id);
      if (singleRuneStartItem2 == null) {
        break missingId;
      }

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

      // ClassCastException arises here if the root is not a LinearLayout.
      return new StartFreestyleItemBinding((LinearLayout) rootView, singleRuneStartItem,
          singleRuneStartItem1, singleRuneStartItem2, textViewListItem, textViewListItemDesc);
    }
    // The numeric id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

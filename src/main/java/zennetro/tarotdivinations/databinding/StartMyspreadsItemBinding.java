/*
 * Binds the start_myspreads_item layout: a LinearLayout root, three RoundedImageViews and two
 * TextViews. Either inflate overload inflates the layout and delegates to bind, and bind can also
 * wrap a root built elsewhere. bind checks the five children one by one by id and throws on the
 * first that is missing. The result only stores the found views in final fields for callers to
 * read.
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

public final class StartMyspreadsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from id singleRuneStartItem; the next two fields use the ids with suffixes 1 and 2.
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
   * Private, reached only from bind once every view has been found.
   */
  private StartMyspreadsItemBinding(@NonNull LinearLayout rootView,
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
  public static StartMyspreadsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartMyspreadsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the inflated layout root, while parent, if any,
    // supplies its layout params.
    View root = inflater.inflate(R.layout.start_myspreads_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartMyspreadsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run images first, then textView_list_item, then textView_list_item_desc; e.g. if
    // singleRuneStartItem2 and textView_list_item are both missing, only singleRuneStartItem2 is
    // reported.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new StartMyspreadsItemBinding((LinearLayout) rootView, singleRuneStartItem,
          singleRuneStartItem1, singleRuneStartItem2, textViewListItem, textViewListItemDesc);
    }
    // Converts the id of the lookup that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

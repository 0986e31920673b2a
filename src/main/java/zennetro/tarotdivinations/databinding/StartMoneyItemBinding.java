/*
 * Gives typed access to the start_money_item layout: its LinearLayout root, five RoundedImageViews
 * and two TextViews. inflate creates the layout and passes it to bind, and bind can also be handed
 * a root inflated elsewhere. bind exposes the root a second time as jMainLayout, then finds the
 * seven children by id and throws on the first one missing. Because jMainLayout and the private
 * root are one object, changes through either affect the same view.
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

public final class StartMoneyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind assigns the root view itself here, so this always equals getRoot().
   */
  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final RoundedImageView mRuneBottomFirst;

  @NonNull
  public final RoundedImageView mRuneBottomSecond;

  @NonNull
  public final RoundedImageView mRuneCenterFour;

  @NonNull
  public final RoundedImageView mRuneCenterThird;

  @NonNull
  public final RoundedImageView mRuneTopFive;

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListItemDesc;

  /**
   * Private; bind passes the root twice, once as rootView and once as jMainLayout.
   */
  private StartMoneyItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout jMainLayout,
      @NonNull RoundedImageView mRuneBottomFirst, @NonNull RoundedImageView mRuneBottomSecond,
      @NonNull RoundedImageView mRuneCenterFour, @NonNull RoundedImageView mRuneCenterThird,
      @NonNull RoundedImageView mRuneTopFive, @NonNull TextView textViewListItem,
      @NonNull TextView textViewListItemDesc) {
    this.rootView = rootView;
    this.jMainLayout = jMainLayout;
    this.mRuneBottomFirst = mRuneBottomFirst;
    this.mRuneBottomSecond = mRuneBottomSecond;
    this.mRuneCenterFour = mRuneCenterFour;
    this.mRuneCenterThird = mRuneCenterThird;
    this.mRuneTopFive = mRuneTopFive;
    this.textViewListItem = textViewListItem;
    this.textViewListItemDesc = textViewListItemDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartMoneyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartMoneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated layout root, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.start_money_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartMoneyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Taken straight from rootView without a lookup, because findChildViewById searches only
      // below the root and could never return it; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout jMainLayout = (LinearLayout) rootView;

      // The five images are checked in the order BottomFirst, BottomSecond, CenterFour,
      // CenterThird, TopFive, then the two text views; e.g. with mRuneCenterThird and mRuneTopFive
      // both absent, the exception names mRuneCenterThird.
      id = R.id.mRuneBottomFirst;
      RoundedImageView mRuneBottomFirst = ViewBindings.findChildViewById(rootView, id);
      if (mRuneBottomFirst == null) {
        break missingId;
      }

      id = R.id.mRuneBottomSecond;
      RoundedImageView mRuneBottomSecond = ViewBindings.findChildViewById(rootView, id);
      if (mRuneBottomSecond == null) {
        break missingId;
      }

      id = R.id.mRuneCenterFour;
      RoundedImageView mRuneCenterFour = ViewBindings.findChildViewById(rootView, id);
      if (mRuneCenterFour == null) {
        break missingId;
      }

      id = R.id.mRuneCenterThird;
      RoundedImageView mRuneCenterThird = ViewBindings.findChildViewById(rootView, id);
      if (mRuneCenterThird == null) {
        break missingId;
      }

      id = R.id.mRuneTopFive;
      RoundedImageView mRuneTopFive = ViewBindings.findChildViewById(rootView, id);
      if (mRuneTopFive == null) {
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

      // rootView is cast again here; the earlier cast has already ensured it is a LinearLayout.
      return new StartMoneyItemBinding((LinearLayout) rootView, jMainLayout, mRuneBottomFirst,
          mRuneBottomSecond, mRuneCenterFour, mRuneCenterThird, mRuneTopFive, textViewListItem,
          textViewListItemDesc);
    }
    // id holds the lookup that broke out of the block, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

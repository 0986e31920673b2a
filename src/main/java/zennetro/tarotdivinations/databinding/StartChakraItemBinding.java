/*
 * Gives typed access to the views of the start_chakra_item layout: a LinearLayout root holding
 * seven RoundedImageView children and two TextViews. Callers either use an inflate overload to
 * build the layout, or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each child by id and throws as soon as one is absent. A finished instance holds only final
 * references, so it stays valid exactly as long as the views it wraps.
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

/**
 * Implementing ViewBinding lets getRoot hand the root LinearLayout to code that accepts any
 * binding.
 */
public final class StartChakraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView chakraStartItem0;

  @NonNull
  public final RoundedImageView chakraStartItem1;

  @NonNull
  public final RoundedImageView chakraStartItem2;

  @NonNull
  public final RoundedImageView chakraStartItem3;

  @NonNull
  public final RoundedImageView chakraStartItem4;

  @NonNull
  public final RoundedImageView chakraStartItem5;

  @NonNull
  public final RoundedImageView chakraStartItem6;

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListItemDesc;

  /**
   * Private, so that instances come only from bind, which has already checked that every view
   * argument is non-null.
   */
  private StartChakraItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView chakraStartItem0, @NonNull RoundedImageView chakraStartItem1,
      @NonNull RoundedImageView chakraStartItem2, @NonNull RoundedImageView chakraStartItem3,
      @NonNull RoundedImageView chakraStartItem4, @NonNull RoundedImageView chakraStartItem5,
      @NonNull RoundedImageView chakraStartItem6, @NonNull TextView textViewListItem,
      @NonNull TextView textViewListItemDesc) {
    this.rootView = rootView;
    this.chakraStartItem0 = chakraStartItem0;
    this.chakraStartItem1 = chakraStartItem1;
    this.chakraStartItem2 = chakraStartItem2;
    this.chakraStartItem3 = chakraStartItem3;
    this.chakraStartItem4 = chakraStartItem4;
    this.chakraStartItem5 = chakraStartItem5;
    this.chakraStartItem6 = chakraStartItem6;
    this.textViewListItem = textViewListItem;
    this.textViewListItemDesc = textViewListItemDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartChakraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartChakraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated layout itself rather than
    // parent, while a non-null parent still supplies layout params; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.start_chakra_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartChakraItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if chakraStartItem_3 and textView_list_item are both absent, the first three
    // lookups succeed and the fourth breaks with id set to chakraStartItem_3, so only that name is
    // reported.
    missingId: {
      id = R.id.chakraStartItem_0;
      RoundedImageView chakraStartItem0 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem0 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_1;
      RoundedImageView chakraStartItem1 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem1 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_2;
      RoundedImageView chakraStartItem2 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem2 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_3;
      RoundedImageView chakraStartItem3 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem3 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_4;
      RoundedImageView chakraStartItem4 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem4 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_5;
      RoundedImageView chakraStartItem5 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem5 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_6;
      RoundedImageView chakraStartItem6 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem6 == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // all nine children were found.
      return new StartChakraItemBinding((LinearLayout) rootView, chakraStartItem0, chakraStartItem1,
          chakraStartItem2, chakraStartItem3, chakraStartItem4, chakraStartItem5, chakraStartItem6,
          textViewListItem, textViewListItemDesc);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

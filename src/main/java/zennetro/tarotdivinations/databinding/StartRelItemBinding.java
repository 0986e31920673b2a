/*
 * Binds the start_rel_item layout, giving typed access to its LinearLayout root, ten
 * RoundedImageViews numbered 0 to 9 and two TextViews. inflate builds the tree and passes its root
 * to bind, which resolves the twelve children by id and constructs the binding only when every
 * lookup succeeds. Otherwise bind throws, naming the first id that was not found. The ten image
 * views are separate fields rather than an array, so code that loops over them has to list them
 * itself.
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

public final class StartRelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields chakraStartItem0 to chakraStartItem9 correspond to ids chakraStartItem_0 to
   * chakraStartItem_9; the underscore is dropped in the field names.
   */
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
  public final RoundedImageView chakraStartItem7;

  @NonNull
  public final RoundedImageView chakraStartItem8;

  @NonNull
  public final RoundedImageView chakraStartItem9;

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListItemDesc;

  /**
   * Private, so instances come only from bind, after all twelve children were found.
   */
  private StartRelItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView chakraStartItem0, @NonNull RoundedImageView chakraStartItem1,
      @NonNull RoundedImageView chakraStartItem2, @NonNull RoundedImageView chakraStartItem3,
      @NonNull RoundedImageView chakraStartItem4, @NonNull RoundedImageView chakraStartItem5,
      @NonNull RoundedImageView chakraStartItem6, @NonNull RoundedImageView chakraStartItem7,
      @NonNull RoundedImageView chakraStartItem8, @NonNull RoundedImageView chakraStartItem9,
      @NonNull TextView textViewListItem, @NonNull TextView textViewListItemDesc) {
    this.rootView = rootView;
    this.chakraStartItem0 = chakraStartItem0;
    this.chakraStartItem1 = chakraStartItem1;
    this.chakraStartItem2 = chakraStartItem2;
    this.chakraStartItem3 = chakraStartItem3;
    this.chakraStartItem4 = chakraStartItem4;
    this.chakraStartItem5 = chakraStartItem5;
    this.chakraStartItem6 = chakraStartItem6;
    this.chakraStartItem7 = chakraStartItem7;
    this.chakraStartItem8 = chakraStartItem8;
    this.chakraStartItem9 = chakraStartItem9;
    this.textViewListItem = textViewListItem;
    this.textViewListItemDesc = textViewListItemDesc;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent but false, the inflater returns the new root, using parent's layout parameters,
    // instead of returning parent.
    View root = inflater.inflate(R.layout.start_rel_item, parent, false);
    // This branch calls addView on parent, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRelItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls to the exception code, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.chakraStartItem_0;
      // The numbered items are looked up in order 0 to 9; if items 3 and 7 are both absent, the
      // message names only chakraStartItem_3.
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

      id = R.id.chakraStartItem_7;
      RoundedImageView chakraStartItem7 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem7 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_8;
      RoundedImageView chakraStartItem8 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem8 == null) {
        break missingId;
      }

      id = R.id.chakraStartItem_9;
      RoundedImageView chakraStartItem9 = ViewBindings.findChildViewById(rootView, id);
      if (chakraStartItem9 == null) {
        break missingId;
      }

      // The TextView lookups come last, after all ten image views, following alphabetical order of
      // the field names.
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

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout,
      // and argument order must match the constructor, since ten parameters share one type.
      return new StartRelItemBinding((LinearLayout) rootView, chakraStartItem0, chakraStartItem1,
          chakraStartItem2, chakraStartItem3, chakraStartItem4, chakraStartItem5, chakraStartItem6,
          chakraStartItem7, chakraStartItem8, chakraStartItem9, textViewListItem,
          textViewListItemDesc);
    }
    // getResourceName gives the readable resource name of the id that failed, so the message
    // identifies the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

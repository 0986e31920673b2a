/*
 * Holds typed references to the list_item layout: an image plus a title and a description text
 * view under a LinearLayout root. inflate builds the tree and hands it to bind. bind resolves the
 * three children by id in order and throws a NullPointerException naming the first one it cannot
 * find.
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

import zennetro.tarotdivinations.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageListItem;

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListItemDesc;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageListItem,
      @NonNull TextView textViewListItem, @NonNull TextView textViewListItemDesc) {
    this.rootView = rootView;
    this.imageListItem = imageListItem;
    this.textViewListItem = textViewListItem;
    this.textViewListItemDesc = textViewListItemDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The ids looked up in bind use snake_case names such as R.id.image_list_item, while the
    // fields carry the camelCase form of those ids.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.image_list_item;
      // findChildViewById casts its result to the declared type. A view with this id but of
      // another class therefore fails with ClassCastException, not the missing-view error.
      ImageView imageListItem = ViewBindings.findChildViewById(rootView, id);
      if (imageListItem == null) {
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

      return new ListItemBinding((LinearLayout) rootView, imageListItem, textViewListItem,
          textViewListItemDesc);
    }
    // Reached only by a break, so id is the id that failed, e.g. R.id.textView_list_item_desc when
    // only the description is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

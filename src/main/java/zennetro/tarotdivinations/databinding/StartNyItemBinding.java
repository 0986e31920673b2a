/*
 * Gives typed access to the start_ny_item layout, a LinearLayout root holding one RoundedImageView
 * and one TextView. The inflate overloads inflate the layout and end in bind, which can also wrap
 * an existing root. bind finds both children by id and throws, naming the missing id, if either is
 * absent.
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

public final class StartNyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView singleRuneStartItem;

  @NonNull
  public final TextView textViewListItem;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private StartNyItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView singleRuneStartItem, @NonNull TextView textViewListItem) {
    this.rootView = rootView;
    this.singleRuneStartItem = singleRuneStartItem;
    this.textViewListItem = textViewListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartNyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartNyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root, with parent only supplying
    // layout params.
    View root = inflater.inflate(R.layout.start_ny_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartNyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // singleRuneStartItem is checked before textView_list_item, so when both are absent the
    // exception names singleRuneStartItem.
    missingId: {
      id = R.id.singleRuneStartItem;
      RoundedImageView singleRuneStartItem = ViewBindings.findChildViewById(rootView, id);
      if (singleRuneStartItem == null) {
        break missingId;
      }

      id = R.id.textView_list_item;
      TextView textViewListItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new StartNyItemBinding((LinearLayout) rootView, singleRuneStartItem, textViewListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

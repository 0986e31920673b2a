/*
 * Binds the start_styling_item layout: a LinearLayout root carrying a RoundedImageView and a
 * TextView under the same ids the stats and symbolism item bindings use, but read from its own
 * layout resource. bind checks the two ids in order and either returns a fully populated object or
 * throws a NullPointerException naming the first absent id.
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

public final class StartStylingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView singleRuneStartItem;

  @NonNull
  public final TextView textViewListItem;

  private StartStylingItemBinding(@NonNull LinearLayout rootView,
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
  public static StartStylingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartStylingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params even when
    // nothing is attached; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.start_styling_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartStylingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.singleRuneStartItem;
      // findChildViewById searches inside rootView; a view of another class at this id makes the
      // assignment throw ClassCastException.
      RoundedImageView singleRuneStartItem = ViewBindings.findChildViewById(rootView, id);
      if (singleRuneStartItem == null) {
        break missingId;
      }

      id = R.id.textView_list_item;
      TextView textViewListItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItem == null) {
        break missingId;
      }

      return new StartStylingItemBinding((LinearLayout) rootView, singleRuneStartItem,
          textViewListItem);
    }
    // Reached only through a break, so id holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

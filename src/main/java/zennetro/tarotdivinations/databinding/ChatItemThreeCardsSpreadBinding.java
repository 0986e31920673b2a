/*
 * Connects the chat_item_three_cards_spread layout to a binding with its LinearLayout root and
 * three RoundedImageView children. inflate builds the tree and calls bind. bind finds cCardOne,
 * cCardThree and cCardTwo in that order and passes them to the constructor in the same order.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ChatItemThreeCardsSpreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cCardOne;

  @NonNull
  public final RoundedImageView cCardThree;

  @NonNull
  public final RoundedImageView cCardTwo;

  /**
   * Parameters follow the order cCardOne, cCardThree, cCardTwo, not the numeric order, so
   * positional calls must match it.
   */
  private ChatItemThreeCardsSpreadBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cCardOne, @NonNull RoundedImageView cCardThree,
      @NonNull RoundedImageView cCardTwo) {
    this.rootView = rootView;
    this.cCardOne = cCardOne;
    this.cCardThree = cCardThree;
    this.cCardTwo = cCardTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemThreeCardsSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemThreeCardsSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_three_cards_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemThreeCardsSpreadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cCardOne;
      // The assignment casts the found view to RoundedImageView; a plain ImageView under this ID
      // throws ClassCastException instead of reporting a missing ID.
      RoundedImageView cCardOne = ViewBindings.findChildViewById(rootView, id);
      if (cCardOne == null) {
        break missingId;
      }

      id = R.id.cCardThree;
      RoundedImageView cCardThree = ViewBindings.findChildViewById(rootView, id);
      if (cCardThree == null) {
        break missingId;
      }

      // cCardTwo is checked last, so if both cCardThree and cCardTwo are absent the message names
      // cCardThree.
      id = R.id.cCardTwo;
      RoundedImageView cCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cCardTwo == null) {
        break missingId;
      }

      return new ChatItemThreeCardsSpreadBinding((LinearLayout) rootView, cCardOne, cCardThree,
          cCardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

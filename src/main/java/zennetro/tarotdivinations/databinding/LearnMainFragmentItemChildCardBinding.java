/*
 * Holds a typed reference to the single rounded card image in the
 * learn_main_fragment_item_child_card layout, whose root is a FrameLayout. inflate builds the tree
 * and passes it to bind, which must find the lmfiCard child or throw.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class LearnMainFragmentItemChildCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView lmfiCard;

  private LearnMainFragmentItemChildCardBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView lmfiCard) {
    this.rootView = rootView;
    this.lmfiCard = lmfiCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMainFragmentItemChildCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnMainFragmentItemChildCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learn_main_fragment_item_child_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMainFragmentItemChildCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.lmfiCard;
      // findChildViewById searches only the children of rootView, so the card image cannot be the
      // root itself. A null result means no child carries that id.
      RoundedImageView lmfiCard = ViewBindings.findChildViewById(rootView, id);
      if (lmfiCard == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout and throws ClassCastException
      // otherwise.
      return new LearnMainFragmentItemChildCardBinding((FrameLayout) rootView, lmfiCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

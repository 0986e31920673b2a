/*
 * Binds the journal_three_cards_preview layout: a RelativeLayout root with three CardImageView
 * cards, two ImageView buttons and two LinearLayouts. inflate produces the view tree and passes
 * its root to bind, which checks all seven children by id. Only then does bind call the private
 * constructor, so no field of a returned binding is null. A wrong view class under any id, or a
 * root that is not a RelativeLayout, fails with ClassCastException instead of the missing-view
 * exception.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.utils.CardImageView;

public final class JournalThreeCardsPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final CardImageView imageRuneCenter;

  @NonNull
  public final CardImageView imageRuneLeft;

  @NonNull
  public final CardImageView imageRuneRight;

  @NonNull
  public final ImageView jButtonAI;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final ImageView jShareButton;

  /**
   * Several parameters share a type, the three cards most of all, so swapping two of them in
   * bind's call compiles unnoticed; keep the argument order matching that call.
   */
  private JournalThreeCardsPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull CardImageView imageRuneCenter,
      @NonNull CardImageView imageRuneLeft, @NonNull CardImageView imageRuneRight,
      @NonNull ImageView jButtonAI, @NonNull LinearLayout jMainLayout,
      @NonNull ImageView jShareButton) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.imageRuneCenter = imageRuneCenter;
    this.imageRuneLeft = imageRuneLeft;
    this.imageRuneRight = imageRuneRight;
    this.jButtonAI = jButtonAI;
    this.jMainLayout = jMainLayout;
    this.jShareButton = jShareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalThreeCardsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's own layout_* attributes, so this form suits a
    // root that will get its layout params elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalThreeCardsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the layout params; attaching is done below, and
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.journal_three_cards_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalThreeCardsPreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bottomButtonsContainer;
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      // Card lookups run center, left, right; if left and right are both missing, the block breaks
      // at imageRuneLeft, so the exception names imageRuneLeft.
      id = R.id.imageRuneCenter;
      CardImageView imageRuneCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneCenter == null) {
        break missingId;
      }

      id = R.id.imageRuneLeft;
      CardImageView imageRuneLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneLeft == null) {
        break missingId;
      }

      id = R.id.imageRuneRight;
      CardImageView imageRuneRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneRight == null) {
        break missingId;
      }

      id = R.id.jButtonAI;
      ImageView jButtonAI = ViewBindings.findChildViewById(rootView, id);
      if (jButtonAI == null) {
        break missingId;
      }

      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      id = R.id.jShareButton;
      ImageView jShareButton = ViewBindings.findChildViewById(rootView, id);
      if (jShareButton == null) {
        break missingId;
      }

      return new JournalThreeCardsPreviewBinding((RelativeLayout) rootView, bottomButtonsContainer,
          imageRuneCenter, imageRuneLeft, imageRuneRight, jButtonAI, jMainLayout, jShareButton);
    }
    // id is the identifier whose lookup broke out of the block, resolved to its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

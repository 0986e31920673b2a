/*
 * Binds the journal_rel_cards_preview layout: a RelativeLayout root holding ten CardImageView
 * cards named by upper, center and bottom rows, plus an InterpretateSpreadButton, a TextView and
 * two LinearLayouts. inflate turns the resource into a view tree and hands its root to bind. bind
 * checks each id in turn and builds the binding through the private constructor only when all
 * fourteen children are present. Unlike the other card preview bindings in this document,
 * jButtonAI here is an InterpretateSpreadButton and jShareButton is a TextView, so code that
 * handles several of these bindings cannot treat those two fields as one type.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton;
import zennetro.tarotdivinations.utils.CardImageView;

public final class JournalRelCardsPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final CardImageView bottomCenter;

  @NonNull
  public final CardImageView bottomLast;

  @NonNull
  public final CardImageView bottomLeft;

  @NonNull
  public final CardImageView bottomRight;

  @NonNull
  public final CardImageView centerCenter;

  @NonNull
  public final CardImageView centerLeft;

  @NonNull
  public final CardImageView centerRight;

  @NonNull
  public final InterpretateSpreadButton jButtonAI;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final TextView jShareButton;

  @NonNull
  public final CardImageView upperCenter;

  @NonNull
  public final CardImageView upperLeft;

  @NonNull
  public final CardImageView upperRight;

  /**
   * Ten parameters are CardImageView, so a swapped argument in the call at the end of bind still
   * compiles and would put a card under the wrong field; the order must match that call.
   */
  private JournalRelCardsPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull CardImageView bottomCenter,
      @NonNull CardImageView bottomLast, @NonNull CardImageView bottomLeft,
      @NonNull CardImageView bottomRight, @NonNull CardImageView centerCenter,
      @NonNull CardImageView centerLeft, @NonNull CardImageView centerRight,
      @NonNull InterpretateSpreadButton jButtonAI, @NonNull LinearLayout jMainLayout,
      @NonNull TextView jShareButton, @NonNull CardImageView upperCenter,
      @NonNull CardImageView upperLeft, @NonNull CardImageView upperRight) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.bottomCenter = bottomCenter;
    this.bottomLast = bottomLast;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.centerCenter = centerCenter;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.jButtonAI = jButtonAI;
    this.jMainLayout = jMainLayout;
    this.jShareButton = jShareButton;
    this.upperCenter = upperCenter;
    this.upperLeft = upperLeft;
    this.upperRight = upperRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalRelCardsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalRelCardsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by hand below, so
    // the method returns the inflated root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.journal_rel_cards_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing id throws while the view is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static JournalRelCardsPreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bottomButtonsContainer;
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.bottomCenter;
      // The local's declared type makes this assignment cast the found view, so the layout must
      // declare a CardImageView or a subclass under bottomCenter; otherwise ClassCastException is
      // thrown here.
      CardImageView bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.bottomLast;
      CardImageView bottomLast = ViewBindings.findChildViewById(rootView, id);
      if (bottomLast == null) {
        break missingId;
      }

      id = R.id.bottomLeft;
      CardImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottomRight;
      CardImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.centerCenter;
      CardImageView centerCenter = ViewBindings.findChildViewById(rootView, id);
      if (centerCenter == null) {
        break missingId;
      }

      id = R.id.centerLeft;
      CardImageView centerLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerLeft == null) {
        break missingId;
      }

      id = R.id.centerRight;
      CardImageView centerRight = ViewBindings.findChildViewById(rootView, id);
      if (centerRight == null) {
        break missingId;
      }

      id = R.id.jButtonAI;
      // The same cast rule applies to the custom button: any other view class under jButtonAI
      // fails here instead of reaching the missing-view message.
      InterpretateSpreadButton jButtonAI = ViewBindings.findChildViewById(rootView, id);
      if (jButtonAI == null) {
        break missingId;
      }

      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      id = R.id.jShareButton;
      TextView jShareButton = ViewBindings.findChildViewById(rootView, id);
      if (jShareButton == null) {
        break missingId;
      }

      id = R.id.upperCenter;
      CardImageView upperCenter = ViewBindings.findChildViewById(rootView, id);
      if (upperCenter == null) {
        break missingId;
      }

      id = R.id.upperLeft;
      CardImageView upperLeft = ViewBindings.findChildViewById(rootView, id);
      if (upperLeft == null) {
        break missingId;
      }

      id = R.id.upperRight;
      CardImageView upperRight = ViewBindings.findChildViewById(rootView, id);
      if (upperRight == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the RelativeLayout cast is the one check
      // on the root itself.
      return new JournalRelCardsPreviewBinding((RelativeLayout) rootView, bottomButtonsContainer,
          bottomCenter, bottomLast, bottomLeft, bottomRight, centerCenter, centerLeft, centerRight,
          jButtonAI, jMainLayout, jShareButton, upperCenter, upperLeft, upperRight);
    }
    // id still holds the identifier that failed; if both upperLeft and upperRight are missing, the
    // block breaks at upperLeft, so upperLeft is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

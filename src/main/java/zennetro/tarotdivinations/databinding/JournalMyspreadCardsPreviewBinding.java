/*
 * Holds typed references into the journal_myspread_cards_preview layout: its RelativeLayout root
 * plus a LinearLayout, two ImageViews and the FrameLayout jMySpreadCardsContainer. Both inflate
 * overloads end in bind, which checks four ids in turn and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class JournalMyspreadCardsPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final ImageView jButtonAI;

  @NonNull
  public final FrameLayout jMySpreadCardsContainer;

  @NonNull
  public final ImageView jShareButton;

  /**
   * Stores what bind found; private, so a binding with any null field cannot be built from
   * outside.
   */
  private JournalMyspreadCardsPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull ImageView jButtonAI,
      @NonNull FrameLayout jMySpreadCardsContainer, @NonNull ImageView jShareButton) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.jButtonAI = jButtonAI;
    this.jMySpreadCardsContainer = jMySpreadCardsContainer;
    this.jShareButton = jShareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalMyspreadCardsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives an unattached root and must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalMyspreadCardsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; addView then attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.journal_myspread_cards_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalMyspreadCardsPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottomButtonsContainer;
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.jButtonAI;
      ImageView jButtonAI = ViewBindings.findChildViewById(rootView, id);
      if (jButtonAI == null) {
        break missingId;
      }

      // Reached only when the first two lookups succeeded; if jMySpreadCardsContainer is missing,
      // id keeps this value and the exception names it.
      id = R.id.jMySpreadCardsContainer;
      FrameLayout jMySpreadCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (jMySpreadCardsContainer == null) {
        break missingId;
      }

      id = R.id.jShareButton;
      ImageView jShareButton = ViewBindings.findChildViewById(rootView, id);
      if (jShareButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new JournalMyspreadCardsPreviewBinding((RelativeLayout) rootView,
          bottomButtonsContainer, jButtonAI, jMySpreadCardsContainer, jShareButton);
    }
    // The id is turned into its package:type/entry resource name so the failure names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

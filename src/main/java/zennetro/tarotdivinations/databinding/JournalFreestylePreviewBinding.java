/*
 * Binds the journal_freestyle_preview layout, whose root is a RelativeLayout, to typed fields for
 * a LinearLayout, two ImageViews and a FrameLayout inside it. Callers either inflate, which
 * creates the tree and then binds it, or call bind on a tree they already hold; both routes run
 * the same lookups and fail the same way on a missing id.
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

public final class JournalFreestylePreviewBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as RelativeLayout, so callers need no cast to reach
   * RelativeLayout methods.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final ImageView jButtonAI;

  @NonNull
  public final FrameLayout jFreestyleContainer;

  @NonNull
  public final ImageView jShareButton;

  private JournalFreestylePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull ImageView jButtonAI,
      @NonNull FrameLayout jFreestyleContainer, @NonNull ImageView jShareButton) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.jButtonAI = jButtonAI;
    this.jFreestyleContainer = jFreestyleContainer;
    this.jShareButton = jShareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalFreestylePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params, so the root's layout_ attributes
    // are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalFreestylePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; the attach, when asked for, happens
    // through addView so bind still gets that root.
    View root = inflater.inflate(R.layout.journal_freestyle_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalFreestylePreviewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // If bottomButtonsContainer is absent, the break leaves id at R.id.bottomButtonsContainer
      // and none of the three later lookups run.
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

      id = R.id.jFreestyleContainer;
      FrameLayout jFreestyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (jFreestyleContainer == null) {
        break missingId;
      }

      id = R.id.jShareButton;
      ImageView jShareButton = ViewBindings.findChildViewById(rootView, id);
      if (jShareButton == null) {
        break missingId;
      }

      return new JournalFreestylePreviewBinding((RelativeLayout) rootView, bottomButtonsContainer,
          jButtonAI, jFreestyleContainer, jShareButton);
    }
    // getResourceName turns the int id into its package:type/entry name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

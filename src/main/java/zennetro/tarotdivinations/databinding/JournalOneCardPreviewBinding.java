/*
 * Connects the journal_one_card_preview layout, a RelativeLayout root, to typed fields for a
 * LinearLayout, two ImageViews, a FrameLayout and a RoundedImageView. inflate builds the tree and
 * hands it to bind, which resolves five ids one by one and constructs the binding only after all
 * are found; the first missing id ends the search and is reported in a NullPointerException.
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

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class JournalOneCardPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final ImageView jButtonAI;

  @NonNull
  public final FrameLayout jMainLayout;

  /**
   * Typed as RoundedImageView, so the view found under jOneCardImage must be of that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView jOneCardImage;

  @NonNull
  public final ImageView jShareButton;

  /**
   * Private; bind calls it only after checking each of the five children for null.
   */
  private JournalOneCardPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull ImageView jButtonAI,
      @NonNull FrameLayout jMainLayout, @NonNull RoundedImageView jOneCardImage,
      @NonNull ImageView jShareButton) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.jButtonAI = jButtonAI;
    this.jMainLayout = jMainLayout;
    this.jOneCardImage = jOneCardImage;
    this.jShareButton = jShareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalOneCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attach false: the root gets no parent layout params
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalOneCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; addView attaches it
    // afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.journal_one_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalOneCardPreviewBinding bind(@NonNull View rootView) {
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

      id = R.id.jMainLayout;
      FrameLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      // The fourth lookup; a missing jOneCardImage leaves id at this value after the first three
      // succeeded, and jShareButton is never looked up.
      id = R.id.jOneCardImage;
      RoundedImageView jOneCardImage = ViewBindings.findChildViewById(rootView, id);
      if (jOneCardImage == null) {
        break missingId;
      }

      id = R.id.jShareButton;
      ImageView jShareButton = ViewBindings.findChildViewById(rootView, id);
      if (jShareButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a RelativeLayout.
      return new JournalOneCardPreviewBinding((RelativeLayout) rootView, bottomButtonsContainer,
          jButtonAI, jMainLayout, jOneCardImage, jShareButton);
    }
    // Translates the id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_new_freestyle layout, so callers can reach
 * them without doing their own lookups. Both inflate methods create the layout's view tree and
 * then pass its root to bind; a caller can also hand an already inflated root straight to bind.
 * bind looks up thirteen child views by ID in a fixed order and builds an instance only when every
 * one is found, so every public field of a returned binding is non-null. The root is not looked up
 * by ID. It is cast to LinearLayout and is reachable only through getRoot.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityNewFreestyleBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot. Its LinearLayout type is enforced
   * only by the cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout collapsedBottomContainer;

  @NonNull
  public final ImageView collapsedJournalExpandButton;

  @NonNull
  public final TextView collapsedJournalText;

  @NonNull
  public final LinearLayout collapsedJournalViewsContainer;

  @NonNull
  public final LinearLayout fsAIContainer;

  @NonNull
  public final ImageView fsAiInterpretation;

  /**
   * findChildViewById is generic and casts to the target type at this call site. A view of another
   * class under fsBlankRune therefore fails with ClassCastException when bind assigns it, not with
   * the missing-view error.
   */
  @NonNull
  public final RoundedImageView fsBlankRune;

  @NonNull
  public final ImageView fsDeckSettings;

  @NonNull
  public final LinearLayout fsDeckSettingsContainer;

  @NonNull
  public final ImageView fsRotateButton;

  @NonNull
  public final LinearLayout fsRotateButtonContainer;

  @NonNull
  public final FrameLayout fsRunesContainer;

  @NonNull
  public final TextView textviewDrag;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null. The constructor itself stores the references and checks nothing.
   */
  private ActivityNewFreestyleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout collapsedBottomContainer,
      @NonNull ImageView collapsedJournalExpandButton, @NonNull TextView collapsedJournalText,
      @NonNull LinearLayout collapsedJournalViewsContainer, @NonNull LinearLayout fsAIContainer,
      @NonNull ImageView fsAiInterpretation, @NonNull RoundedImageView fsBlankRune,
      @NonNull ImageView fsDeckSettings, @NonNull LinearLayout fsDeckSettingsContainer,
      @NonNull ImageView fsRotateButton, @NonNull LinearLayout fsRotateButtonContainer,
      @NonNull FrameLayout fsRunesContainer, @NonNull TextView textviewDrag) {
    this.rootView = rootView;
    this.collapsedBottomContainer = collapsedBottomContainer;
    this.collapsedJournalExpandButton = collapsedJournalExpandButton;
    this.collapsedJournalText = collapsedJournalText;
    this.collapsedJournalViewsContainer = collapsedJournalViewsContainer;
    this.fsAIContainer = fsAIContainer;
    this.fsAiInterpretation = fsAiInterpretation;
    this.fsBlankRune = fsBlankRune;
    this.fsDeckSettings = fsDeckSettings;
    this.fsDeckSettingsContainer = fsDeckSettingsContainer;
    this.fsRotateButton = fsRotateButton;
    this.fsRotateButtonContainer = fsRotateButtonContainer;
    this.fsRunesContainer = fsRunesContainer;
    this.textviewDrag = textviewDrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFreestyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFreestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build LayoutParams for the root;
    // attaching is always left to the addView below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_freestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewFreestyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsedBottomContainer;
      // findChildViewById searches rootView's descendants but not rootView itself, and returns
      // null when rootView is not a ViewGroup. A non-ViewGroup root therefore fails on this first
      // lookup.
      FrameLayout collapsedBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsedBottomContainer == null) {
        break missingId;
      }

      id = R.id.collapsedJournalExpandButton;
      ImageView collapsedJournalExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (collapsedJournalExpandButton == null) {
        break missingId;
      }

      id = R.id.collapsedJournalText;
      TextView collapsedJournalText = ViewBindings.findChildViewById(rootView, id);
      if (collapsedJournalText == null) {
        break missingId;
      }

      id = R.id.collapsedJournalViewsContainer;
      LinearLayout collapsedJournalViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsedJournalViewsContainer == null) {
        break missingId;
      }

      id = R.id.fsAIContainer;
      LinearLayout fsAIContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsAIContainer == null) {
        break missingId;
      }

      id = R.id.fsAiInterpretation;
      ImageView fsAiInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (fsAiInterpretation == null) {
        break missingId;
      }

      id = R.id.fsBlankRune;
      RoundedImageView fsBlankRune = ViewBindings.findChildViewById(rootView, id);
      if (fsBlankRune == null) {
        break missingId;
      }

      id = R.id.fsDeckSettings;
      ImageView fsDeckSettings = ViewBindings.findChildViewById(rootView, id);
      if (fsDeckSettings == null) {
        break missingId;
      }

      id = R.id.fsDeckSettingsContainer;
      LinearLayout fsDeckSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsDeckSettingsContainer == null) {
        break missingId;
      }

      id = R.id.fsRotateButton;
      ImageView fsRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (fsRotateButton == null) {
        break missingId;
      }

      id = R.id.fsRotateButtonContainer;
      LinearLayout fsRotateButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsRotateButtonContainer == null) {
        break missingId;
      }

      id = R.id.fsRunesContainer;
      FrameLayout fsRunesContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsRunesContainer == null) {
        break missingId;
      }

      id = R.id.textview_drag;
      TextView textviewDrag = ViewBindings.findChildViewById(rootView, id);
      if (textviewDrag == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast still throws ClassCastException
      // if the root is a ViewGroup other than LinearLayout.
      return new ActivityNewFreestyleBinding((LinearLayout) rootView, collapsedBottomContainer,
          collapsedJournalExpandButton, collapsedJournalText, collapsedJournalViewsContainer,
          fsAIContainer, fsAiInterpretation, fsBlankRune, fsDeckSettings, fsDeckSettingsContainer,
          fsRotateButton, fsRotateButtonContainer, fsRunesContainer, textviewDrag);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

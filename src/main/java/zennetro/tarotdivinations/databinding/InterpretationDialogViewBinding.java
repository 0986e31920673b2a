/*
 * Binds the interpretation_dialog_view layout: a LinearLayout root holding a close ImageView, a
 * FrameLayout container and two included sub-layouts. For each include, bind finds the view by its
 * ID and hands it to the sub-layout's own bind. The result nests an
 * InterpretationDialogViewAnswerBinding and an InterpretationDialogViewQuestionBinding, whose
 * fields reach the answer text, progress bar, question input and request button. A missing view,
 * at this level or inside an include, ends in a NullPointerException naming it, and no object is
 * returned.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class InterpretationDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Sub-binding built from the view found under interpretateAnswerContainer; its getRoot returns
   * that same view as a ScrollView.
   */
  @NonNull
  public final InterpretationDialogViewAnswerBinding interpretateAnswerContainer;

  @NonNull
  public final ImageView interpretateCloseButton;

  @NonNull
  public final FrameLayout interpretateMainContainer;

  /**
   * Built the same way for the question part, whose root must be a LinearLayout.
   */
  @NonNull
  public final InterpretationDialogViewQuestionBinding interpretateQuestionContainer;

  private InterpretationDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull InterpretationDialogViewAnswerBinding interpretateAnswerContainer,
      @NonNull ImageView interpretateCloseButton,
      @NonNull FrameLayout interpretateMainContainer,
      @NonNull InterpretationDialogViewQuestionBinding interpretateQuestionContainer) {
    this.rootView = rootView;
    this.interpretateAnswerContainer = interpretateAnswerContainer;
    this.interpretateCloseButton = interpretateCloseButton;
    this.interpretateMainContainer = interpretateMainContainer;
    this.interpretateQuestionContainer = interpretateQuestionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterpretationDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterpretationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interpretation_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterpretationDialogViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.interpretateAnswerContainer;
      // The include is found as a plain View because the sub-layout's bind does its own typing and
      // child checks.
      View interpretateAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (interpretateAnswerContainer == null) {
        break missingId;
      }
      // Runs before the close button is looked up, so a view missing inside the answer include is
      // reported first, and an include root that is not a ScrollView throws ClassCastException
      // here.
      InterpretationDialogViewAnswerBinding binding_interpretateAnswerContainer = InterpretationDialogViewAnswerBinding.bind(interpretateAnswerContainer);

      id = R.id.interpretateCloseButton;
      ImageView interpretateCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (interpretateCloseButton == null) {
        break missingId;
      }

      id = R.id.interpretateMainContainer;
      FrameLayout interpretateMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (interpretateMainContainer == null) {
        break missingId;
      }

      id = R.id.interpretateQuestionContainer;
      View interpretateQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (interpretateQuestionContainer == null) {
        break missingId;
      }
      // The question include is checked last; if it fails, the exception comes from inside that
      // bind and names the inner view, not this method's id.
      InterpretationDialogViewQuestionBinding binding_interpretateQuestionContainer = InterpretationDialogViewQuestionBinding.bind(interpretateQuestionContainer);

      return new InterpretationDialogViewBinding((LinearLayout) rootView,
          binding_interpretateAnswerContainer, interpretateCloseButton, interpretateMainContainer,
          binding_interpretateQuestionContainer);
    }
    // Reached only when one of this layout's four direct lookups returned null; id names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

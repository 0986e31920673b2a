/*
 * Binds the interpretation_dialog_view_question layout as typed fields: a LinearLayout root with a
 * ProgressBar, an EditText for the question and a TextView request button. inflate hands the
 * inflated root to bind, and InterpretationDialogViewBinding calls bind directly on the included
 * copy. bind resolves the three IDs in order and throws a NullPointerException with the first
 * missing one's resource name.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class InterpretationDialogViewQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar interpretateProgressBar;

  @NonNull
  public final EditText interpretateQuestionInput;

  @NonNull
  public final TextView interpretateRequestButton;

  private InterpretationDialogViewQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar interpretateProgressBar, @NonNull EditText interpretateQuestionInput,
      @NonNull TextView interpretateRequestButton) {
    this.rootView = rootView;
    this.interpretateProgressBar = interpretateProgressBar;
    this.interpretateQuestionInput = interpretateQuestionInput;
    this.interpretateRequestButton = interpretateRequestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterpretationDialogViewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterpretationDialogViewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the LinearLayout root; when attachToParent is true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.interpretation_dialog_view_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterpretationDialogViewQuestionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // If the progress bar is found but interpretateQuestionInput is not, id is
    // R.id.interpretateQuestionInput when the block is left, and the request button is never
    // looked up.
    missingId: {
      id = R.id.interpretateProgressBar;
      ProgressBar interpretateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (interpretateProgressBar == null) {
        break missingId;
      }

      id = R.id.interpretateQuestionInput;
      EditText interpretateQuestionInput = ViewBindings.findChildViewById(rootView, id);
      if (interpretateQuestionInput == null) {
        break missingId;
      }

      id = R.id.interpretateRequestButton;
      TextView interpretateRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (interpretateRequestButton == null) {
        break missingId;
      }

      // The included view passed in from InterpretationDialogViewBinding must be a LinearLayout,
      // or this cast throws ClassCastException.
      return new InterpretationDialogViewQuestionBinding((LinearLayout) rootView,
          interpretateProgressBar, interpretateQuestionInput, interpretateRequestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

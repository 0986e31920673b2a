/*
 * Binds the interpretation_dialog_view_answer layout, a ScrollView root wrapping one TextView
 * reachable as interpretateAnswerText. bind checks that single ID and throws a
 * NullPointerException with its resource name if it is absent. InterpretationDialogViewBinding
 * calls bind on the included copy of this layout.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class InterpretationDialogViewAnswerBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns that type, and any view handed to bind, including the
   * included one, must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView interpretateAnswerText;

  private InterpretationDialogViewAnswerBinding(@NonNull ScrollView rootView,
      @NonNull TextView interpretateAnswerText) {
    this.rootView = rootView;
    this.interpretateAnswerText = interpretateAnswerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterpretationDialogViewAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterpretationDialogViewAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the ScrollView itself is returned; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.interpretation_dialog_view_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterpretationDialogViewAnswerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.interpretateAnswerText;
      TextView interpretateAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (interpretateAnswerText == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, even though the text
      // view was found.
      return new InterpretationDialogViewAnswerBinding((ScrollView) rootView,
          interpretateAnswerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

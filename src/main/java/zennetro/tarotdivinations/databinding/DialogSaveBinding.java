/*
 * Holds the views of the dialog_save layout, which sits in a ScrollView root: an EditText and
 * three TextViews. bind checks the four ids in the order dialogSaveInput, ssCancel, ssSave,
 * ssTitle and throws a NullPointerException naming the first one absent. inflate just inflates the
 * layout and delegates to bind.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class DialogSaveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText dialogSaveInput;

  @NonNull
  public final TextView ssCancel;

  @NonNull
  public final TextView ssSave;

  @NonNull
  public final TextView ssTitle;

  private DialogSaveBinding(@NonNull ScrollView rootView, @NonNull EditText dialogSaveInput,
      @NonNull TextView ssCancel, @NonNull TextView ssSave, @NonNull TextView ssTitle) {
    this.rootView = rootView;
    this.dialogSaveInput = dialogSaveInput;
    this.ssCancel = ssCancel;
    this.ssSave = ssSave;
    this.ssTitle = ssTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ScrollView for the final cast to pass. A root of
   * another type throws ClassCastException only after all four children were found.
   */
  @NonNull
  public static DialogSaveBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.dialogSaveInput;
      EditText dialogSaveInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaveInput == null) {
        break missingId;
      }

      id = R.id.ssCancel;
      TextView ssCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssCancel == null) {
        break missingId;
      }

      id = R.id.ssSave;
      TextView ssSave = ViewBindings.findChildViewById(rootView, id);
      if (ssSave == null) {
        break missingId;
      }

      id = R.id.ssTitle;
      TextView ssTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssTitle == null) {
        break missingId;
      }

      return new DialogSaveBinding((ScrollView) rootView, dialogSaveInput, ssCancel, ssSave,
          ssTitle);
    }
    // Looks the name up in the root's resources, so the message gives a readable id name rather
    // than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

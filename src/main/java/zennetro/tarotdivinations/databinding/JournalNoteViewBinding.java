/*
 * Provides typed, non-null references to the journal_note_view layout: a LinearLayout root holding
 * three ImageViews, an EditText, a TextInputEditText and a TextView. Every route to an instance
 * goes through bind, which looks up the six ids in a fixed order and throws a NullPointerException
 * naming the first one absent, so a binding is never partly filled.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import zennetro.tarotdivinations.R;

public final class JournalNoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jNoteCloseButton;

  /**
   * Held as a plain EditText, so any EditText subclass under jNoteDescriptionInput is accepted.
   */
  @NonNull
  public final EditText jNoteDescriptionInput;

  @NonNull
  public final ImageView jNoteHideButton;

  @NonNull
  public final ImageView jNoteSaveButton;

  /**
   * Must be a Material TextInputEditText; a plain EditText under jNoteTitleInput would make the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextInputEditText jNoteTitleInput;

  @NonNull
  public final TextView jNoteToolbarTitle;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private JournalNoteViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jNoteCloseButton, @NonNull EditText jNoteDescriptionInput,
      @NonNull ImageView jNoteHideButton, @NonNull ImageView jNoteSaveButton,
      @NonNull TextInputEditText jNoteTitleInput, @NonNull TextView jNoteToolbarTitle) {
    this.rootView = rootView;
    this.jNoteCloseButton = jNoteCloseButton;
    this.jNoteDescriptionInput = jNoteDescriptionInput;
    this.jNoteHideButton = jNoteHideButton;
    this.jNoteSaveButton = jNoteSaveButton;
    this.jNoteTitleInput = jNoteTitleInput;
    this.jNoteToolbarTitle = jNoteToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no parent layout params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than the parent;
    // addView performs the attach when requested.
    View root = inflater.inflate(R.layout.journal_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalNoteViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Example: if jNoteCloseButton and jNoteSaveButton are both missing, the first lookup
      // already breaks out and only jNoteCloseButton appears in the message.
      id = R.id.jNoteCloseButton;
      ImageView jNoteCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (jNoteCloseButton == null) {
        break missingId;
      }

      id = R.id.jNoteDescriptionInput;
      EditText jNoteDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (jNoteDescriptionInput == null) {
        break missingId;
      }

      id = R.id.jNoteHideButton;
      ImageView jNoteHideButton = ViewBindings.findChildViewById(rootView, id);
      if (jNoteHideButton == null) {
        break missingId;
      }

      id = R.id.jNoteSaveButton;
      ImageView jNoteSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (jNoteSaveButton == null) {
        break missingId;
      }

      id = R.id.jNoteTitleInput;
      TextInputEditText jNoteTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (jNoteTitleInput == null) {
        break missingId;
      }

      id = R.id.jNoteToolbarTitle;
      TextView jNoteToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (jNoteToolbarTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; otherwise it throws ClassCastException.
      return new JournalNoteViewBinding((LinearLayout) rootView, jNoteCloseButton,
          jNoteDescriptionInput, jNoteHideButton, jNoteSaveButton, jNoteTitleInput,
          jNoteToolbarTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

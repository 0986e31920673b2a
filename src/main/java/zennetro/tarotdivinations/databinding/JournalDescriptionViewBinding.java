/*
 * Gives typed, null-checked access to the ScrollView root of the journal_description_view layout
 * and four of its children. Both inflate overloads build the tree and pass it to bind, which finds
 * each child by id and only then calls the private constructor, so an instance never holds a null
 * view.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class JournalDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView jRecordDescDate;

  @NonNull
  public final TextView jRecordDescNote;

  @NonNull
  public final LinearLayout jRecordDescNoteContainer;

  @NonNull
  public final TextView jRecordDescQuestion;

  /**
   * Private, so bind is the only path to an instance and its lookups always run before these
   * assignments.
   */
  private JournalDescriptionViewBinding(@NonNull ScrollView rootView,
      @NonNull TextView jRecordDescDate, @NonNull TextView jRecordDescNote,
      @NonNull LinearLayout jRecordDescNoteContainer, @NonNull TextView jRecordDescQuestion) {
    this.rootView = rootView;
    this.jRecordDescDate = jRecordDescDate;
    this.jRecordDescNote = jRecordDescNote;
    this.jRecordDescNoteContainer = jRecordDescNoteContainer;
    this.jRecordDescQuestion = jRecordDescQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below because inflating with attach set to true would return
    // the parent rather than the layout root, which bind must receive.
    View root = inflater.inflate(R.layout.journal_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalDescriptionViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Ids are tried in this order, so if both jRecordDescNote and jRecordDescQuestion are
      // missing, id still holds R.id.jRecordDescNote at the break and only that one is reported.
      id = R.id.jRecordDescDate;
      TextView jRecordDescDate = ViewBindings.findChildViewById(rootView, id);
      if (jRecordDescDate == null) {
        break missingId;
      }

      id = R.id.jRecordDescNote;
      TextView jRecordDescNote = ViewBindings.findChildViewById(rootView, id);
      if (jRecordDescNote == null) {
        break missingId;
      }

      id = R.id.jRecordDescNoteContainer;
      LinearLayout jRecordDescNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (jRecordDescNoteContainer == null) {
        break missingId;
      }

      id = R.id.jRecordDescQuestion;
      TextView jRecordDescQuestion = ViewBindings.findChildViewById(rootView, id);
      if (jRecordDescQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView, even after all four
      // children were found.
      return new JournalDescriptionViewBinding((ScrollView) rootView, jRecordDescDate,
          jRecordDescNote, jRecordDescNoteContainer, jRecordDescQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

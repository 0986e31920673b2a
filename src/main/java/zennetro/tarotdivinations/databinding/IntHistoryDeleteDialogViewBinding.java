/*
 * Binds the int_history_delete_dialog_view layout, whose LinearLayout root holds two TextViews,
 * deleteAll and deleteForSelection, which callers reach as fields. inflate forwards to bind. bind
 * returns an object only when both IDs resolve, and otherwise throws a NullPointerException naming
 * the missing one.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class IntHistoryDeleteDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final TextView deleteForSelection;

  private IntHistoryDeleteDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteAll, @NonNull TextView deleteForSelection) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.deleteForSelection = deleteForSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntHistoryDeleteDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntHistoryDeleteDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root, not the parent, because attachToRoot is false; attaching with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.int_history_delete_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntHistoryDeleteDialogViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // With deleteAll present and deleteForSelection absent, id is R.id.deleteForSelection when the
    // block is left, and the message names it.
    missingId: {
      id = R.id.deleteAll;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.deleteForSelection;
      TextView deleteForSelection = ViewBindings.findChildViewById(rootView, id);
      if (deleteForSelection == null) {
        break missingId;
      }

      // After both lookups succeed, a root other than a LinearLayout fails this cast with
      // ClassCastException.
      return new IntHistoryDeleteDialogViewBinding((LinearLayout) rootView, deleteAll,
          deleteForSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

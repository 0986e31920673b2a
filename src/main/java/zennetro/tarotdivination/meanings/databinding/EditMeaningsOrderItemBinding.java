/*
 * Wraps the edit_meanings_order_item layout, whose LinearLayout root must contain a TextView with
 * id R.id.editOrderButton. The inflate overloads create the view and delegate to bind, which
 * either returns a holder exposing root and button or throws NullPointerException carrying the
 * missing resource name.
 */
package zennetro.tarotdivination.meanings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivination.meanings.R;

public final class EditMeaningsOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editOrderButton;

  private EditMeaningsOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editOrderButton) {
    this.rootView = rootView;
    this.editOrderButton = editOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMeaningsOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMeaningsOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; calling addView only when asked keeps the
    // return value the item root, which is what bind needs.
    View root = inflater.inflate(R.layout.edit_meanings_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMeaningsOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.editOrderButton;
      TextView editOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (editOrderButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the cast throws ClassCastException otherwise.
      return new EditMeaningsOrderItemBinding((LinearLayout) rootView, editOrderButton);
    }
    // Reached only through the break; getResourceName turns id into its full package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_load_spread_row layout, a LinearLayout holding a FrameLayout container, a
 * TextView and a share ImageView. bind resolves these three by id in that order and builds the
 * binding only when none is null, so callers can use every public field without null checks.
 * inflate is the usual entry point and always ends in bind.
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

import zennetro.tarotdivinations.R;

public final class DialogLoadSpreadRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a FrameLayout. bind assigns the lookup result to this type, so a view of another class
   * under this id throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout loadSpreadItemContainer;

  @NonNull
  public final TextView loadSpreadItemText;

  @NonNull
  public final ImageView loadSpreadShare;

  private DialogLoadSpreadRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout loadSpreadItemContainer, @NonNull TextView loadSpreadItemText,
      @NonNull ImageView loadSpreadShare) {
    this.rootView = rootView;
    this.loadSpreadItemContainer = loadSpreadItemContainer;
    this.loadSpreadItemText = loadSpreadItemText;
    this.loadSpreadShare = loadSpreadShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, equal to inflate(inflater, null, false).
   */
  @NonNull
  public static DialogLoadSpreadRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadSpreadRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_load_spread_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the text view is missing, the container lookup passes and id is set to
   * R.id.load_spread_item_text. The break then skips the rest, and the exception message ends with
   * that resource's name.
   */
  @NonNull
  public static DialogLoadSpreadRowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.load_spread_item_container;
      FrameLayout loadSpreadItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadSpreadItemContainer == null) {
        break missingId;
      }

      id = R.id.load_spread_item_text;
      TextView loadSpreadItemText = ViewBindings.findChildViewById(rootView, id);
      if (loadSpreadItemText == null) {
        break missingId;
      }

      id = R.id.load_spread_share;
      ImageView loadSpreadShare = ViewBindings.findChildViewById(rootView, id);
      if (loadSpreadShare == null) {
        break missingId;
      }

      return new DialogLoadSpreadRowBinding((LinearLayout) rootView, loadSpreadItemContainer,
          loadSpreadItemText, loadSpreadShare);
    }
    // Runs only after a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

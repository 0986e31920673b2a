/*
 * Binds the dialog_save_spread_view layout: a LinearLayout root containing one EditText. Instances
 * are made only through inflate or bind, and bind refuses to build one unless the EditText is
 * present.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class DialogSaveSpreadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogSaveEdittext;

  /**
   * Private, so an instance can exist only with both views set by bind.
   */
  private DialogSaveSpreadViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogSaveEdittext) {
    this.rootView = rootView;
    this.dialogSaveEdittext = dialogSaveEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveSpreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and added afterwards, so in both cases the
   * returned root is the layout's own root and not the parent.
   */
  @NonNull
  public static DialogSaveSpreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_spread_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveSpreadViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.dialog_save_edittext;
      EditText dialogSaveEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaveEdittext == null) {
        break missingId;
      }

      return new DialogSaveSpreadViewBinding((LinearLayout) rootView, dialogSaveEdittext);
    }
    // The throw is the only exit besides the return inside the block, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

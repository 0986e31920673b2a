/*
 * Holds the views of the edit_meanings_dialog_view layout: a LinearLayout root with two ImageViews
 * found by R.id.cancel and R.id.save, and a RecyclerView found by R.id.meaningsOrderRecycler.
 * Either inflate overload builds the view tree and hands it to bind. bind resolves each child by
 * id in a fixed order and returns the holder only if all three exist.
 */
package zennetro.tarotdivination.meanings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivination.meanings.R;

public final class EditMeaningsDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RecyclerView meaningsOrderRecycler;

  @NonNull
  public final ImageView save;

  private EditMeaningsDialogViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull RecyclerView meaningsOrderRecycler, @NonNull ImageView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.meaningsOrderRecycler = meaningsOrderRecycler;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMeaningsDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMeaningsDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself and not parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_meanings_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMeaningsDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      // Lookup order is cancel, then meaningsOrderRecycler, then save; if several are missing,
      // only the first in this order is reported, because id still holds it when the block is
      // left.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.meaningsOrderRecycler;
      RecyclerView meaningsOrderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (meaningsOrderRecycler == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new EditMeaningsDialogViewBinding((LinearLayout) rootView, cancel,
          meaningsOrderRecycler, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

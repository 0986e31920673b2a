/*
 * Gives typed access to the dialog_load_spread layout: a LinearLayout root and the RecyclerView
 * load_spread_recycler inside it. inflate inflates the layout and passes the root to bind, which
 * throws if the list is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class DialogLoadSpreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView loadSpreadRecycler;

  private DialogLoadSpreadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView loadSpreadRecycler) {
    this.rootView = rootView;
    this.loadSpreadRecycler = loadSpreadRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params during inflation. The root is attached by addView afterwards,
   * and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DialogLoadSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_load_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadSpreadBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.load_spread_recycler;
      RecyclerView loadSpreadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (loadSpreadRecycler == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a layout missing the list reports that id even if its
      // root is also not a LinearLayout.
      return new DialogLoadSpreadBinding((LinearLayout) rootView, loadSpreadRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

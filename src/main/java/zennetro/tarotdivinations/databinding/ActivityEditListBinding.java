/*
 * Holds typed references to the activity_edit_list layout's LinearLayout root and three children:
 * the cardSelectClose ImageView, the editListRecycler RecyclerView and the setCardSearch
 * SearchView. Every path to an instance passes through bind, which resolves all three child ids
 * under the root before calling the private constructor. The inflate overloads only add layout
 * inflation, and optional attachment to a parent, in front of that step.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityEditListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardSelectClose;

  @NonNull
  public final RecyclerView editListRecycler;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView, so the view declared under
   * setCardSearch in the layout must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SearchView setCardSearch;

  private ActivityEditListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardSelectClose, @NonNull RecyclerView editListRecycler,
      @NonNull SearchView setCardSearch) {
    this.rootView = rootView;
    this.cardSelectClose = cardSelectClose;
    this.editListRecycler = editListRecycler;
    this.setCardSearch = setCardSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardSelectClose;
      ImageView cardSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectClose == null) {
        break missingId;
      }

      id = R.id.editListRecycler;
      // If cardSelectClose is found but editListRecycler is not, the break leaves id equal to
      // R.id.editListRecycler. setCardSearch is then never looked up, and the thrown message ends
      // with the editListRecycler resource name.
      RecyclerView editListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (editListRecycler == null) {
        break missingId;
      }

      id = R.id.setCardSearch;
      SearchView setCardSearch = ViewBindings.findChildViewById(rootView, id);
      if (setCardSearch == null) {
        break missingId;
      }

      return new ActivityEditListBinding((LinearLayout) rootView, cardSelectClose, editListRecycler,
          setCardSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

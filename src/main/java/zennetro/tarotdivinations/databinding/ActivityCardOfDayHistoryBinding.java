/*
 * Binds a history screen's layout, a LinearLayout root with a close image and a RecyclerView, to
 * two typed fields. inflate builds the tree and hands it to bind. bind checks both ids and throws
 * naming the first missing one, and can also wrap a tree inflated elsewhere.
 */
package zennetro.tarotdivinations.databinding;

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

import zennetro.tarotdivinations.R;

public final class ActivityCardOfDayHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rhClose;

  /**
   * The list view is only referenced here; populating it is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rhRecycler;

  private ActivityCardOfDayHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rhClose, @NonNull RecyclerView rhRecycler) {
    this.rootView = rootView;
    this.rhClose = rhClose;
    this.rhRecycler = rhRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardOfDayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardOfDayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_of_day_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardOfDayHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rhClose is checked before rhRecycler, so if both are missing, only rhClose is named.
      id = R.id.rhClose;
      ImageView rhClose = ViewBindings.findChildViewById(rootView, id);
      if (rhClose == null) {
        break missingId;
      }

      id = R.id.rhRecycler;
      RecyclerView rhRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rhRecycler == null) {
        break missingId;
      }

      // Reached only with both children non-null. The cast requires the root to be a LinearLayout.
      return new ActivityCardOfDayHistoryBinding((LinearLayout) rootView, rhClose, rhRecycler);
    }
    // id still holds whichever of the two ids was being searched when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

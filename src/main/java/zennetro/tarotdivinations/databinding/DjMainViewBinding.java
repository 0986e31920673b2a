/*
 * Wraps the dj_main_view layout, whose root is a CoordinatorLayout, and keeps typed references to
 * its floating action button and its RecyclerView. Both inflate overloads build the view tree and
 * end in bind, and a caller holding an already inflated root can call bind directly. bind resolves
 * each child by id, and the constructor runs only once every required child has been found. If a
 * child is absent, bind throws a NullPointerException naming the first missing id, so no binding
 * ever holds a null view.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import zennetro.tarotdivinations.R;

public final class DjMainViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton djMainAddDailyTarot;

  @NonNull
  public final RecyclerView djMainRecycler;

  private DjMainViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton djMainAddDailyTarot, @NonNull RecyclerView djMainRecycler) {
    this.rootView = rootView;
    this.djMainAddDailyTarot = djMainAddDailyTarot;
    this.djMainRecycler = djMainRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DjMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DjMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and attachToRoot
    // is false so the inflater returns the layout's own root. Attaching happens in the addView
    // call below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dj_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DjMainViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id looked up last. Breaking out of this block therefore leaves it on the
    // first missing child, and lookups run in the order they are written.
    missingId: {
      id = R.id.dj_main_add_daily_tarot;
      FloatingActionButton djMainAddDailyTarot = ViewBindings.findChildViewById(rootView, id);
      if (djMainAddDailyTarot == null) {
        break missingId;
      }

      id = R.id.dj_main_recycler;
      RecyclerView djMainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (djMainRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout.
      return new DjMainViewBinding((CoordinatorLayout) rootView, djMainAddDailyTarot,
          djMainRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

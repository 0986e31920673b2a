/*
 * Wraps the activity_my_spreads layout, a FrameLayout root holding one RecyclerView, in typed
 * fields. inflate builds the tree detached, optionally adds it to a parent, and passes the root to
 * bind. bind looks up the RecyclerView and throws a NullPointerException naming its ID if it is
 * absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityMySpreadsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView msMainRecycler;

  private ActivityMySpreadsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView msMainRecycler) {
    this.rootView = rootView;
    this.msMainRecycler = msMainRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySpreadsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes have no container to resolve against
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySpreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in this call, so bind receives the layout root. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_spreads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySpreadsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that the code after the block can name it in the error.
    int id;
    missingId: {
      id = R.id.msMainRecycler;
      RecyclerView msMainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (msMainRecycler == null) {
        break missingId;
      }

      // The root must be this layout's FrameLayout; otherwise the cast throws ClassCastException.
      return new ActivityMySpreadsBinding((FrameLayout) rootView, msMainRecycler);
    }
    // Runs only when the recycler lookup returned null, and turns the integer ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

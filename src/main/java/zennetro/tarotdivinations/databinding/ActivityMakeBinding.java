/*
 * Wraps the activity_make layout: a RelativeLayout root with one RecyclerView child. bind looks
 * the recycler up beneath the root and returns a binding holding both. If the recycler is absent,
 * it throws a NullPointerException carrying the recycler's resource name.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ActivityMakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mySpreadsRecycler;

  private ActivityMakeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mySpreadsRecycler) {
    this.rootView = rootView;
    this.mySpreadsRecycler = mySpreadsRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its XML layout params are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.mySpreadsRecycler;
      RecyclerView mySpreadsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mySpreadsRecycler == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a layout whose root is not a RelativeLayout still
      // finds the recycler and then fails with ClassCastException.
      return new ActivityMakeBinding((RelativeLayout) rootView, mySpreadsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

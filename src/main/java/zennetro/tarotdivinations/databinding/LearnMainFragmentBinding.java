/*
 * Binds the learn_main_fragment layout, a LinearLayout root with one RecyclerView, so inflate or
 * bind either returns a binding whose learnMainRecyclerView is non-null or throws when that view
 * is absent.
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

public final class LearnMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView learnMainRecyclerView;

  private LearnMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView learnMainRecyclerView) {
    this.rootView = rootView;
    this.learnMainRecyclerView = learnMainRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // since the root is added to it by hand.
    View root = inflater.inflate(R.layout.learn_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMainFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.learnMainRecyclerView;
      RecyclerView learnMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (learnMainRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another class throws ClassCastException
      // even when the RecyclerView was found.
      return new LearnMainFragmentBinding((LinearLayout) rootView, learnMainRecyclerView);
    }
    // With a single lookup, id here always refers to learnMainRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

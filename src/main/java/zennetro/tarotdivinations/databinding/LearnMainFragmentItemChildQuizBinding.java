/*
 * Holds a typed reference to the quiz title TextView inside the
 * learn_main_fragment_item_child_quiz layout, whose root is a FrameLayout. inflate builds the view
 * tree, and bind fetches the title by id, failing with a NullPointerException naming the id if it
 * is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class LearnMainFragmentItemChildQuizBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lmfiQuizTitle;

  private LearnMainFragmentItemChildQuizBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lmfiQuizTitle) {
    this.rootView = rootView;
    this.lmfiQuizTitle = lmfiQuizTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMainFragmentItemChildQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnMainFragmentItemChildQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learn_main_fragment_item_child_quiz, parent, false);
    // Attaching happens only after inflating with attach false, so the binding's root is the
    // inflated view, not the parent. A null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMainFragmentItemChildQuizBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.lmfiQuizTitle;
      TextView lmfiQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (lmfiQuizTitle == null) {
        break missingId;
      }

      return new LearnMainFragmentItemChildQuizBinding((FrameLayout) rootView, lmfiQuizTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. Here
    // that is always R.id.lmfiQuizTitle, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

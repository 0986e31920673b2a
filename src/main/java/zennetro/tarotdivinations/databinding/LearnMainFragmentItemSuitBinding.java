/*
 * Holds typed references for the learn_main_fragment_item_suit layout: a LinearLayout root with
 * two RecyclerViews, one named for cards and one for quizzes, plus a quiz title TextView. inflate
 * builds the tree and passes it to bind. bind looks up the three children in a fixed order and
 * builds the binding only when all are found.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class LearnMainFragmentItemSuitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView learnMainItemCardsRecycler;

  @NonNull
  public final RecyclerView learnMainItemQuizRecycler;

  @NonNull
  public final TextView learnMainItemQuizTitle;

  private LearnMainFragmentItemSuitBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView learnMainItemCardsRecycler,
      @NonNull RecyclerView learnMainItemQuizRecycler,
      @NonNull TextView learnMainItemQuizTitle) {
    this.rootView = rootView;
    this.learnMainItemCardsRecycler = learnMainItemCardsRecycler;
    this.learnMainItemQuizRecycler = learnMainItemQuizRecycler;
    this.learnMainItemQuizTitle = learnMainItemQuizTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMainFragmentItemSuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnMainFragmentItemSuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from it, while the
    // returned view stays the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.learn_main_fragment_item_suit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMainFragmentItemSuitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run cards recycler, then quiz recycler, then quiz title. If several are missing,
      // only the first in this order is reported.
      id = R.id.learnMainItemCardsRecycler;
      RecyclerView learnMainItemCardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (learnMainItemCardsRecycler == null) {
        break missingId;
      }

      id = R.id.learnMainItemQuizRecycler;
      RecyclerView learnMainItemQuizRecycler = ViewBindings.findChildViewById(rootView, id);
      if (learnMainItemQuizRecycler == null) {
        break missingId;
      }

      id = R.id.learnMainItemQuizTitle;
      TextView learnMainItemQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (learnMainItemQuizTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout. A different root type throws ClassCastException even
      // after all three children were found.
      return new LearnMainFragmentItemSuitBinding((LinearLayout) rootView,
          learnMainItemCardsRecycler, learnMainItemQuizRecycler, learnMainItemQuizTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the learn_main_fragment_item_article layout. Each inflate
 * overload builds the view tree and hands it to bind. bind looks up the text and image children by
 * id, reuses the root as the container, and wraps all of them in one immutable binding.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class LearnMainFragmentItemArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleTextView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  private LearnMainFragmentItemArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleTextView, @NonNull LinearLayout container,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.articleTextView = articleTextView;
    this.container = container;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMainFragmentItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnMainFragmentItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from it. Attaching is then
    // done by hand, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.learn_main_fragment_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMainFragmentItemArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.articleTextView;
      TextView articleTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleTextView == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so container and getRoot() are
      // the same LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new LearnMainFragmentItemArticleBinding((LinearLayout) rootView, articleTextView,
          container, imageView);
    }
    // id holds the last id tried, so if the text view is found but the image is not, the message
    // names R.id.imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ai_meaning_item layout: the categoryTitle and meaningText text views, plus the
 * LinearLayout root, which is also exposed as container. bind finds categoryTitle, takes the root
 * as container, then finds meaningText. It throws NullPointerException naming the resource of the
 * first id not found.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class AiMeaningItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  /**
   * This is the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView meaningText;

  private AiMeaningItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTitle,
      @NonNull LinearLayout container, @NonNull TextView meaningText) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.container = container;
    this.meaningText = meaningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMeaningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMeaningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached, so root is the
    // layout's own root and not parent.
    View root = inflater.inflate(R.layout.ai_meaning_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMeaningItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // container is taken from rootView rather than looked up, so id is left unchanged and no
      // break can happen at this step. A root that is not a LinearLayout fails here with
      // ClassCastException, before meaningText is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.meaningText;
      TextView meaningText = ViewBindings.findChildViewById(rootView, id);
      if (meaningText == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new AiMeaningItemBinding((LinearLayout) rootView, categoryTitle, container,
          meaningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

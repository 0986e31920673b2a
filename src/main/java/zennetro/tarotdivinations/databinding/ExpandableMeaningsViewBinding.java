/*
 * Binds the expandable_meanings_view layout: a LinearLayout root holding a header LinearLayout, a
 * title text, a title image, an arrow image and a LinearLayout container. Four of its five ids,
 * evArrowIndicator, evHeaderLayout, evTitleIndicator and evTitleText, are the same R.id constants
 * that ExpandableViewBinding uses, with the same view types. In that binding a description
 * TextView takes the place of the container. Construction always goes through bind, either
 * directly or via inflate, and succeeds only when all five children are found beneath the root.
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

public final class ExpandableMeaningsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evArrowIndicator;

  @NonNull
  public final LinearLayout evHeaderLayout;

  @NonNull
  public final LinearLayout evMeaningsContainer;

  @NonNull
  public final ImageView evTitleIndicator;

  @NonNull
  public final TextView evTitleText;

  private ExpandableMeaningsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evArrowIndicator, @NonNull LinearLayout evHeaderLayout,
      @NonNull LinearLayout evMeaningsContainer, @NonNull ImageView evTitleIndicator,
      @NonNull TextView evTitleText) {
    this.rootView = rootView;
    this.evArrowIndicator = evArrowIndicator;
    this.evHeaderLayout = evHeaderLayout;
    this.evMeaningsContainer = evMeaningsContainer;
    this.evTitleIndicator = evTitleIndicator;
    this.evTitleText = evTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableMeaningsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableMeaningsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true and parent is null, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.expandable_meanings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableMeaningsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
    // every required view must sit below rootView. id tracks the latest lookup so that the error
    // path below can name the view that was not found.
    missingId: {
      id = R.id.evArrowIndicator;
      ImageView evArrowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (evArrowIndicator == null) {
        break missingId;
      }

      id = R.id.evHeaderLayout;
      LinearLayout evHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (evHeaderLayout == null) {
        break missingId;
      }

      id = R.id.evMeaningsContainer;
      LinearLayout evMeaningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (evMeaningsContainer == null) {
        break missingId;
      }

      id = R.id.evTitleIndicator;
      ImageView evTitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (evTitleIndicator == null) {
        break missingId;
      }

      id = R.id.evTitleText;
      TextView evTitleText = ViewBindings.findChildViewById(rootView, id);
      if (evTitleText == null) {
        break missingId;
      }

      return new ExpandableMeaningsViewBinding((LinearLayout) rootView, evArrowIndicator,
          evHeaderLayout, evMeaningsContainer, evTitleIndicator, evTitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

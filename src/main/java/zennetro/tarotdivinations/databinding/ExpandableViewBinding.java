/*
 * Binds the expandable_view layout: a LinearLayout root with a header LinearLayout, a title text,
 * title and arrow images, and a description TextView. inflate creates the view tree, bind finds
 * each child beneath the root in a fixed order, and the private constructor stores the results in
 * final fields that never change afterwards. A missing child stops bind with a
 * NullPointerException naming its id, so no binding ever holds a null view.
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

public final class ExpandableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evArrowIndicator;

  @NonNull
  public final TextView evDescriptionText;

  @NonNull
  public final LinearLayout evHeaderLayout;

  @NonNull
  public final ImageView evTitleIndicator;

  @NonNull
  public final TextView evTitleText;

  private ExpandableViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evArrowIndicator, @NonNull TextView evDescriptionText,
      @NonNull LinearLayout evHeaderLayout, @NonNull ImageView evTitleIndicator,
      @NonNull TextView evTitleText) {
    this.rootView = rootView;
    this.evArrowIndicator = evArrowIndicator;
    this.evDescriptionText = evDescriptionText;
    this.evHeaderLayout = evHeaderLayout;
    this.evTitleIndicator = evTitleIndicator;
    this.evTitleText = evTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but with attachToRoot false. Attaching is
    // left to the explicit addView below, which runs only under this method's own flag.
    View root = inflater.inflate(R.layout.expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if the layout lacks evHeaderLayout, the first two lookups succeed and the third
    // returns null. id stays R.id.evHeaderLayout, the thrown message names that entry, and the two
    // later ids are never looked up.
    missingId: {
      id = R.id.evArrowIndicator;
      ImageView evArrowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (evArrowIndicator == null) {
        break missingId;
      }

      id = R.id.evDescriptionText;
      TextView evDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (evDescriptionText == null) {
        break missingId;
      }

      id = R.id.evHeaderLayout;
      LinearLayout evHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (evHeaderLayout == null) {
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

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new ExpandableViewBinding((LinearLayout) rootView, evArrowIndicator, evDescriptionText,
          evHeaderLayout, evTitleIndicator, evTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

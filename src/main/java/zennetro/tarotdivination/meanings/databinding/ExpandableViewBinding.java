/*
 * Gives typed access to the expandable_view layout: a LinearLayout root containing a header
 * LinearLayout, two ImageView indicators, a title TextView and a description TextView. Both
 * inflate overloads produce the view tree and pass it to bind. bind fetches the five children by
 * id and either returns a holder over them or throws NullPointerException for the first absent
 * one. The fields are final, so a holder always refers to the views it was bound with.
 */
package zennetro.tarotdivination.meanings.databinding;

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

import zennetro.tarotdivination.meanings.R;

public final class ExpandableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evArrowIndicator;

  /**
   * This is the one child that differs from ExpandableMeaningsViewBinding, which has a
   * LinearLayout container in its place.
   */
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
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.evArrowIndicator;
      ImageView evArrowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (evArrowIndicator == null) {
        break missingId;
      }

      // evDescriptionText is checked second, so its name appears in the error only when
      // evArrowIndicator was found.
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

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ExpandableViewBinding((LinearLayout) rootView, evArrowIndicator,
          evDescriptionText, evHeaderLayout, evTitleIndicator, evTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

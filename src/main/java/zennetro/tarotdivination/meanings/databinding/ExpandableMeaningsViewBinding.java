/*
 * Collects the views of the expandable_meanings_view layout: a LinearLayout root holding a header
 * LinearLayout, two ImageView indicators, a title TextView and a LinearLayout container. Either
 * inflate overload leads into bind, which resolves five children by id and builds a holder whose
 * public final fields give callers direct access to them. A single absent child stops binding with
 * a NullPointerException that names it.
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

public final class ExpandableMeaningsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evArrowIndicator;

  @NonNull
  public final LinearLayout evHeaderLayout;

  /**
   * This is a LinearLayout rather than a TextView, so it holds child views instead of plain text.
   */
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
    // Parentless inflate: the root is detached and is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableMeaningsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params while inflate
    // still returns the layout root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.expandable_meanings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableMeaningsViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id left at
    // the missing view. Lookups run in alphabetical order of id name, so if both evArrowIndicator
    // and evTitleText are missing, the message names evArrowIndicator.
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

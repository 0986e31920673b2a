/*
 * Binds the ai_meaning_gen_view layout: four text views and an AiLoadingView under a LinearLayout
 * root. Callers either inflate the layout through one of the two inflate methods or hand an
 * existing root to bind, which is where all lookups happen. bind checks the five ids in a fixed
 * order and stops at the first one not found, throwing NullPointerException with its resource
 * name. Otherwise it builds the binding, so no field is ever null.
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
import zennetro.tarotdivinations.interpretation.view.customviews.AiLoadingView;

public final class AiMeaningGenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final TextView coinsAmountText;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final AiLoadingView loadingIndicator;

  @NonNull
  public final TextView subcategoryView;

  private AiMeaningGenViewBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryView,
      @NonNull TextView coinsAmountText, @NonNull TextView createButton,
      @NonNull AiLoadingView loadingIndicator, @NonNull TextView subcategoryView) {
    this.rootView = rootView;
    this.categoryView = categoryView;
    this.coinsAmountText = coinsAmountText;
    this.createButton = createButton;
    this.loadingIndicator = loadingIndicator;
    this.subcategoryView = subcategoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMeaningGenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMeaningGenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached, so root is the
    // layout's own root view and not parent.
    View root = inflater.inflate(R.layout.ai_meaning_gen_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMeaningGenViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order only matters for which id is reported: if both categoryView and createButton are
      // absent, the error names categoryView.
      id = R.id.categoryView;
      TextView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.coinsAmountText;
      TextView coinsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (coinsAmountText == null) {
        break missingId;
      }

      id = R.id.createButton;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      // The generic result is cast to AiLoadingView on assignment, so a view with this id of
      // another class throws ClassCastException here instead of breaking out.
      AiLoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.subcategoryView;
      TextView subcategoryView = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new AiMeaningGenViewBinding((LinearLayout) rootView, categoryView, coinsAmountText,
          createButton, loadingIndicator, subcategoryView);
    }
    // id still holds the id of the failed lookup, because each step assigned it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

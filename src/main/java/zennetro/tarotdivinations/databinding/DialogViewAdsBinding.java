/*
 * Gives typed access to the dialog_view_ads layout: a LinearLayout root with a seek bar, two price
 * TextViews, two AppCompatButtons and a ProgressBar. inflate creates the tree, and bind resolves
 * all six children by id in field order. It throws a NullPointerException naming the first one
 * missing. Every field is final and non-null once built, so code using the binding can read them
 * directly.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class DialogViewAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatSeekBar. bind assigns the found view to this type, so a plain view under
   * this id throws ClassCastException there.
   */
  @NonNull
  public final AppCompatSeekBar adsPriceBar;

  @NonNull
  public final TextView adsPriceCost;

  @NonNull
  public final TextView adsPriceTag;

  @NonNull
  public final AppCompatButton removeAds;

  @NonNull
  public final ProgressBar removeAdsProgress;

  @NonNull
  public final AppCompatButton restorePurch;

  /**
   * Fields are set from the arguments in the same order bind collects them. The root stays private
   * and is exposed only through getRoot.
   */
  private DialogViewAdsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar adsPriceBar, @NonNull TextView adsPriceCost,
      @NonNull TextView adsPriceTag, @NonNull AppCompatButton removeAds,
      @NonNull ProgressBar removeAdsProgress, @NonNull AppCompatButton restorePurch) {
    this.rootView = rootView;
    this.adsPriceBar = adsPriceBar;
    this.adsPriceCost = adsPriceCost;
    this.adsPriceTag = adsPriceTag;
    this.removeAds = removeAds;
    this.removeAdsProgress = removeAdsProgress;
    this.restorePurch = restorePurch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is returned detached.
   */
  @NonNull
  public static DialogViewAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With six lookups, a layout missing both remove_ads_progress and restore_purch reports only
   * remove_ads_progress, because the break leaves at the first null.
   */
  @NonNull
  public static DialogViewAdsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.adsPriceBar;
      AppCompatSeekBar adsPriceBar = ViewBindings.findChildViewById(rootView, id);
      if (adsPriceBar == null) {
        break missingId;
      }

      id = R.id.adsPriceCost;
      TextView adsPriceCost = ViewBindings.findChildViewById(rootView, id);
      if (adsPriceCost == null) {
        break missingId;
      }

      id = R.id.adsPriceTag;
      TextView adsPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (adsPriceTag == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      AppCompatButton removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.remove_ads_progress;
      ProgressBar removeAdsProgress = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsProgress == null) {
        break missingId;
      }

      id = R.id.restore_purch;
      AppCompatButton restorePurch = ViewBindings.findChildViewById(rootView, id);
      if (restorePurch == null) {
        break missingId;
      }

      return new DialogViewAdsBinding((LinearLayout) rootView, adsPriceBar, adsPriceCost,
          adsPriceTag, removeAds, removeAdsProgress, restorePurch);
    }
    // Produces a message ending in id/remove_ads, for example, when that button is not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

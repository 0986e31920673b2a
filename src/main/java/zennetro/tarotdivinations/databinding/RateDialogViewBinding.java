/*
 * Binds the rate_dialog_view layout, a LinearLayout root with three TextViews: rateAlready,
 * rateLater and rateNow. Each inflate path ends in bind, which finds the three children in that
 * order and throws NullPointerException naming the first missing id before any instance exists.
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

public final class RateDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rateAlready;

  @NonNull
  public final TextView rateLater;

  @NonNull
  public final TextView rateNow;

  /**
   * Private, and all three views share the TextView type, so bind must pass them in the order
   * rateAlready, rateLater, rateNow.
   */
  private RateDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView rateAlready,
      @NonNull TextView rateLater, @NonNull TextView rateNow) {
    this.rootView = rootView;
    this.rateAlready = rateAlready;
    this.rateLater = rateLater;
    this.rateNow = rateNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters; addView attaches when requested, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.rate_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogViewBinding bind(@NonNull View rootView) {
    // Filled only when a lookup fails, with that view's resource name.
    String missingId;
    TextView rateAlready = ViewBindings.findChildViewById(rootView, R.id.rateAlready);
    if (rateAlready == null) {
      missingId = rootView.getResources().getResourceName(R.id.rateAlready);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView rateLater = ViewBindings.findChildViewById(rootView, R.id.rateLater);
    if (rateLater == null) {
      missingId = rootView.getResources().getResourceName(R.id.rateLater);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView rateNow = ViewBindings.findChildViewById(rootView, R.id.rateNow);
    if (rateNow == null) {
      missingId = rootView.getResources().getResourceName(R.id.rateNow);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new RateDialogViewBinding((LinearLayout) rootView, rateAlready, rateLater, rateNow);
  }
}

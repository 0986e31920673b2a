/*
 * Binds the promo_the_sun_view layout: a RelativeLayout root with a title, an image, name and
 * description TextViews, and two TextViews with later and try-now ids. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves the six children in order and throws
 * NullPointerException naming the first one missing. Every id except the title's comes from the
 * app's R class.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class PromoTheSunViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView modelDesc;

  @NonNull
  public final ImageView modelImage;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tryNowButton;

  /**
   * Private; bind is the only caller, and it calls it only once all six children have been found.
   */
  private PromoTheSunViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView laterButton,
      @NonNull TextView modelDesc, @NonNull ImageView modelImage, @NonNull TextView modelName,
      @NonNull TextView title, @NonNull TextView tryNowButton) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.modelDesc = modelDesc;
    this.modelImage = modelImage;
    this.modelName = modelName;
    this.title = title;
    this.tryNowButton = tryNowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoTheSunViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoTheSunViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and the parent only shapes the layout parameters; addView
    // attaches when requested and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.promo_the_sun_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoTheSunViewBinding bind(@NonNull View rootView) {
    // Holds the resource name of a missing view just before the throw; it is not used on success.
    String missingId;
    TextView laterButton = ViewBindings.findChildViewById(rootView, R.id.laterButton);
    if (laterButton == null) {
      missingId = rootView.getResources().getResourceName(R.id.laterButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView modelDesc = ViewBindings.findChildViewById(rootView, R.id.modelDesc);
    if (modelDesc == null) {
      missingId = rootView.getResources().getResourceName(R.id.modelDesc);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    ImageView modelImage = ViewBindings.findChildViewById(rootView, R.id.modelImage);
    if (modelImage == null) {
      missingId = rootView.getResources().getResourceName(R.id.modelImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView modelName = ViewBindings.findChildViewById(rootView, R.id.modelName);
    if (modelName == null) {
      missingId = rootView.getResources().getResourceName(R.id.modelName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // The title id comes from coil.base.R rather than the app's R class, so the layout's title
    // view must carry that id for the lookup to succeed. The error message likewise resolves that
    // id's name.
    TextView title = ViewBindings.findChildViewById(rootView, coil.base.R.id.title);
    if (title == null) {
      missingId = rootView.getResources().getResourceName(coil.base.R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView tryNowButton = ViewBindings.findChildViewById(rootView, R.id.tryNowButton);
    if (tryNowButton == null) {
      missingId = rootView.getResources().getResourceName(R.id.tryNowButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // Every argument except modelImage is a TextView, so swapping two of them would still compile;
    // the order must match the constructor's parameters.
    return new PromoTheSunViewBinding((RelativeLayout) rootView, laterButton, modelDesc, modelImage,
        modelName, title, tryNowButton);
  }
}

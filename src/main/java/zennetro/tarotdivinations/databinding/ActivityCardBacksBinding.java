/*
 * Binds the card backs layout, a LinearLayout root holding a close image, a RelativeLayout top
 * bar, a rounded cover image and a RecyclerView, to typed fields. Both inflate overloads end in
 * bind. bind fails fast with a NullPointerException that names the first child it cannot find, so
 * any binding it returns has every field set. The root appears twice: as the private rootView that
 * getRoot returns, and as the public main.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityCardBacksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout flowTopBar;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RoundedImageView mainCardCover;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  private ActivityCardBacksBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull RelativeLayout flowTopBar,
      @NonNull LinearLayout main, @NonNull RoundedImageView mainCardCover,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.flowTopBar = flowTopBar;
    this.main = main;
    this.mainCardCover = mainCardCover;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value; the parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_card_backs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBacksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flowTopBar;
      // The declared type must match the view's class in the layout. Otherwise the implicit cast
      // throws ClassCastException rather than taking the missing-view path.
      RelativeLayout flowTopBar = ViewBindings.findChildViewById(rootView, id);
      if (flowTopBar == null) {
        break missingId;
      }

      // Not searched for, because the root doubles as main, so no lookup can fail for it.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mainCardCover;
      RoundedImageView mainCardCover = ViewBindings.findChildViewById(rootView, id);
      if (mainCardCover == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Passing rootView twice, once cast as the root and once through main, makes getRoot() and
      // main the same object.
      return new ActivityCardBacksBinding((LinearLayout) rootView, closeButton, flowTopBar, main,
          mainCardCover, recycler);
    }
    // The message carries the resource name of whichever of the four ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

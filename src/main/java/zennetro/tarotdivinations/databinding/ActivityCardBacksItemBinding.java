/*
 * Binds a single item layout, a FrameLayout root wrapping one RoundedImageView, so the holder can
 * reach its image without searching. inflate defers to bind, which throws when the image id is
 * absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityCardBacksItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView image;

  /**
   * Private, so the only way to get an instance is through bind after the image has been found.
   */
  private ActivityCardBacksItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBacksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBacksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching LayoutParams while leaving
    // attachment to the caller's flag.
    View root = inflater.inflate(R.layout.activity_card_backs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBacksItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class fails this cast with ClassCastException.
      return new ActivityCardBacksItemBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dj_main_item_view layout: a LinearLayout root holding a RoundedImageView and three
 * TextViews. bind looks them up in the order djMainItemImage, djMainItemSubTitle, djMainItemTitle,
 * djMainItemUptitle and returns a binding only when all four exist. inflate creates the tree and
 * calls bind.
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

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class DjMainItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundedImageView comes from the com.makeramen roundedimageview library, and the view under
   * this id must be of that class for bind to succeed.
   */
  @NonNull
  public final RoundedImageView djMainItemImage;

  @NonNull
  public final TextView djMainItemSubTitle;

  @NonNull
  public final TextView djMainItemTitle;

  @NonNull
  public final TextView djMainItemUptitle;

  private DjMainItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView djMainItemImage, @NonNull TextView djMainItemSubTitle,
      @NonNull TextView djMainItemTitle, @NonNull TextView djMainItemUptitle) {
    this.rootView = rootView;
    this.djMainItemImage = djMainItemImage;
    this.djMainItemSubTitle = djMainItemSubTitle;
    this.djMainItemTitle = djMainItemTitle;
    this.djMainItemUptitle = djMainItemUptitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DjMainItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView, so pass a
   * parent whenever attaching.
   */
  @NonNull
  public static DjMainItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dj_main_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three text views are checked after the image, so a layout lacking both the image and a
   * title reports djMainItemImage.
   */
  @NonNull
  public static DjMainItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.djMainItemImage;
      RoundedImageView djMainItemImage = ViewBindings.findChildViewById(rootView, id);
      if (djMainItemImage == null) {
        break missingId;
      }

      id = R.id.djMainItemSubTitle;
      TextView djMainItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (djMainItemSubTitle == null) {
        break missingId;
      }

      id = R.id.djMainItemTitle;
      TextView djMainItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (djMainItemTitle == null) {
        break missingId;
      }

      id = R.id.djMainItemUptitle;
      TextView djMainItemUptitle = ViewBindings.findChildViewById(rootView, id);
      if (djMainItemUptitle == null) {
        break missingId;
      }

      return new DjMainItemViewBinding((LinearLayout) rootView, djMainItemImage, djMainItemSubTitle,
          djMainItemTitle, djMainItemUptitle);
    }
    // Builds the message from the resource name of the last id assigned before the break. For
    // example, it ends in id/djMainItemTitle when that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_symbolism layout, a ScrollView root holding a rounded image and a text view,
 * to typed fields. inflate builds the tree, and bind looks up both children by id, throwing with
 * the id's resource name if either is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivitySymbolismBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundedImageView symCardImage;

  @NonNull
  public final TextView symCardText;

  private ActivitySymbolismBinding(@NonNull ScrollView rootView,
      @NonNull RoundedImageView symCardImage, @NonNull TextView symCardText) {
    this.rootView = rootView;
    this.symCardImage = symCardImage;
    this.symCardText = symCardText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySymbolismBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySymbolismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. Attachment is done separately by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_symbolism, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySymbolismBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // If symCardImage is missing, the block is left at once and sym_card_text is never looked up.
    missingId: {
      id = R.id.sym_card_image;
      RoundedImageView symCardImage = ViewBindings.findChildViewById(rootView, id);
      if (symCardImage == null) {
        break missingId;
      }

      id = R.id.sym_card_text;
      TextView symCardText = ViewBindings.findChildViewById(rootView, id);
      if (symCardText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless bind receives a ScrollView.
      return new ActivitySymbolismBinding((ScrollView) rootView, symCardImage, symCardText);
    }
    // The resource name is in package:type/entry form. For example, if only the text view is
    // absent, the message ends with :id/sym_card_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

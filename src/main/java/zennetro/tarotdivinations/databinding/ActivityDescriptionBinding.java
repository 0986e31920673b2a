/*
 * Binds the activity_description layout, exposing the desc_text EditText as descText and the
 * image_desc RoundedImageView as imageDesc beneath a RelativeLayout root. Inflation and binding
 * are separate steps: inflate builds the view tree and then hands it to bind, which looks up each
 * id and fails fast if one is absent.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText descText;

  @NonNull
  public final RoundedImageView imageDesc;

  private ActivityDescriptionBinding(@NonNull RelativeLayout rootView, @NonNull EditText descText,
      @NonNull RoundedImageView imageDesc) {
    this.rootView = rootView;
    this.descText = descText;
    this.imageDesc = imageDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in a fixed order, desc_text then image_desc, so when both are missing only
      // desc_text is reported.
      id = R.id.desc_text;
      EditText descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.image_desc;
      RoundedImageView imageDesc = ViewBindings.findChildViewById(rootView, id);
      if (imageDesc == null) {
        break missingId;
      }

      return new ActivityDescriptionBinding((RelativeLayout) rootView, descText, imageDesc);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the ms_show_description_dialog layout under a LinearLayout root. These
 * are description and title TextViews plus two project views, SpreadPlacesView and
 * SpreadPreviewView, from the history preview package. inflate builds the view tree, and bind
 * resolves the four children by id, returning a binding only when all are found.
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
import zennetro.tarotdivinations.history.view.preview.SpreadPlacesView;
import zennetro.tarotdivinations.history.view.preview.SpreadPreviewView;

public final class MsShowDescriptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final SpreadPlacesView places;

  @NonNull
  public final SpreadPreviewView previewView;

  @NonNull
  public final TextView title;

  private MsShowDescriptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull SpreadPlacesView places,
      @NonNull SpreadPreviewView previewView, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.places = places;
    this.previewView = previewView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsShowDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsShowDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_show_description_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsShowDescriptionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // places and previewView must be the project view classes, or subclasses, under these ids;
      // otherwise the typed assignment throws ClassCastException.
      id = R.id.places;
      SpreadPlacesView places = ViewBindings.findChildViewById(rootView, id);
      if (places == null) {
        break missingId;
      }

      id = R.id.previewView;
      SpreadPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // This id comes from coil.base.R, not the app's R, so the lookup matches whichever child
      // carries that integer id.
      id = coil.base.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MsShowDescriptionDialogBinding((LinearLayout) rootView, description, places,
          previewView, title);
    }
    // id is the failed lookup. Because title is checked last, its id appears in the message only
    // after description, places and previewView were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

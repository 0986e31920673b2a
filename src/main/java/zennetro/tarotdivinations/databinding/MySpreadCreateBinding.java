/*
 * Holds typed references to the my_spread_create layout under a FrameLayout root: a
 * CellsFrameLayout grid, a RoundedImageView, an inner FrameLayout container, a drag text label and
 * a rotate image. inflate builds the view tree and hands it to bind. bind resolves five children
 * by id in a fixed order and throws a NullPointerException naming the first absent one. The
 * binding only stores the references; it sets no listeners and changes no view state.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.myspreads.create.features.lib.CellsFrameLayout;

public final class MySpreadCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CellsFrameLayout gridView;

  @NonNull
  public final RoundedImageView msCreateBlank;

  @NonNull
  public final FrameLayout msCreateContainer;

  @NonNull
  public final TextView msCreateDragText;

  @NonNull
  public final ImageView msCreateRotate;

  /**
   * Only bind calls this constructor, after every lookup succeeded, so none of the looked-up views
   * are null.
   */
  private MySpreadCreateBinding(@NonNull FrameLayout rootView,
      @NonNull CellsFrameLayout gridView, @NonNull RoundedImageView msCreateBlank,
      @NonNull FrameLayout msCreateContainer, @NonNull TextView msCreateDragText,
      @NonNull ImageView msCreateRotate) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.msCreateBlank = msCreateBlank;
    this.msCreateContainer = msCreateContainer;
    this.msCreateDragText = msCreateDragText;
    this.msCreateRotate = msCreateRotate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySpreadCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySpreadCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_spread_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySpreadCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // gridView is typed as CellsFrameLayout, so the view with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.gridView;
      CellsFrameLayout gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.msCreateBlank;
      RoundedImageView msCreateBlank = ViewBindings.findChildViewById(rootView, id);
      if (msCreateBlank == null) {
        break missingId;
      }

      id = R.id.msCreateContainer;
      // msCreateContainer is found among the root's children, so it is a different view from
      // rootView, even though both are FrameLayouts.
      FrameLayout msCreateContainer = ViewBindings.findChildViewById(rootView, id);
      if (msCreateContainer == null) {
        break missingId;
      }

      id = R.id.msCreateDragText;
      TextView msCreateDragText = ViewBindings.findChildViewById(rootView, id);
      if (msCreateDragText == null) {
        break missingId;
      }

      id = R.id.msCreateRotate;
      ImageView msCreateRotate = ViewBindings.findChildViewById(rootView, id);
      if (msCreateRotate == null) {
        break missingId;
      }

      return new MySpreadCreateBinding((FrameLayout) rootView, gridView, msCreateBlank,
          msCreateContainer, msCreateDragText, msCreateRotate);
    }
    // If every view up to msCreateRotate exists but that one does not, id is R.id.msCreateRotate
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the digitalize_reading_view layout, rooted at a FrameLayout, to six children: a
 * CellsFrameLayout, a FloatingActionButton, a RoundedImageView, a FrameLayout container, an
 * ImageView and a LinearLayout. inflate inflates the layout and hands it to bind, which finds each
 * child by id in that order. bind throws a NullPointerException naming the first missing id. The
 * binding only stores references; it adds no listeners and changes no view state.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.myspreads.create.features.lib.CellsFrameLayout;

public final class DigitalizeReadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the app's own CellsFrameLayout class, so the layout must declare this id with that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CellsFrameLayout cellsView;

  @NonNull
  public final FloatingActionButton editButton;

  @NonNull
  public final RoundedImageView msCreateBlank;

  /**
   * Found by id under the root, so it is a different view from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout msCreateContainer;

  @NonNull
  public final ImageView msCreateRotate;

  @NonNull
  public final LinearLayout rotationButtonContainer;

  private DigitalizeReadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull CellsFrameLayout cellsView, @NonNull FloatingActionButton editButton,
      @NonNull RoundedImageView msCreateBlank, @NonNull FrameLayout msCreateContainer,
      @NonNull ImageView msCreateRotate, @NonNull LinearLayout rotationButtonContainer) {
    this.rootView = rootView;
    this.cellsView = cellsView;
    this.editButton = editButton;
    this.msCreateBlank = msCreateBlank;
    this.msCreateContainer = msCreateContainer;
    this.msCreateRotate = msCreateRotate;
    this.rotationButtonContainer = rotationButtonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalizeReadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false. A non-null parent still shapes the
   * root's layout params, and the root is added to it only when attachToParent is true.
   */
  @NonNull
  public static DigitalizeReadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.digitalize_reading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only rotationButtonContainer is missing, the first five lookups succeed and id
   * ends as R.id.rotationButtonContainer, so the exception names it.
   */
  @NonNull
  public static DigitalizeReadingViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.cellsView;
      CellsFrameLayout cellsView = ViewBindings.findChildViewById(rootView, id);
      if (cellsView == null) {
        break missingId;
      }

      id = R.id.editButton;
      FloatingActionButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.msCreateBlank;
      RoundedImageView msCreateBlank = ViewBindings.findChildViewById(rootView, id);
      if (msCreateBlank == null) {
        break missingId;
      }

      id = R.id.msCreateContainer;
      FrameLayout msCreateContainer = ViewBindings.findChildViewById(rootView, id);
      if (msCreateContainer == null) {
        break missingId;
      }

      id = R.id.msCreateRotate;
      ImageView msCreateRotate = ViewBindings.findChildViewById(rootView, id);
      if (msCreateRotate == null) {
        break missingId;
      }

      id = R.id.rotationButtonContainer;
      LinearLayout rotationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rotationButtonContainer == null) {
        break missingId;
      }

      // The root is cast last and must be a FrameLayout. A wrong root type surfaces only after all
      // six children were found.
      return new DigitalizeReadingViewBinding((FrameLayout) rootView, cellsView, editButton,
          msCreateBlank, msCreateContainer, msCreateRotate, rotationButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

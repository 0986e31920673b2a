/*
 * Binds the activity_styling layout to typed fields. inflate creates the view tree under an
 * optional parent and passes its root to bind. bind resolves seven required children by id, one
 * after another, and either constructs the binding or throws NullPointerException naming the first
 * id not found. The root must be a FrameLayout. Each field pairs with a snake_case id made of the
 * same words, so style_tint_background_checkbox is held in styleTintBackgroundCheckbox.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class ActivityStylingBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout styleBackgroundContainer;

  @NonNull
  public final RoundedImageView styleCardsDeckCelestial;

  @NonNull
  public final RoundedImageView styleCardsDeckWaite;

  @NonNull
  public final FlexboxLayout stylePickerBackContainer;

  /**
   * Looked up by id below the root and held separately from rootView, even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout stylePreviewBg;

  @NonNull
  public final FlexboxLayout styleShareImageColorsContainer;

  @NonNull
  public final CheckBox styleTintBackgroundCheckbox;

  /**
   * Only bind calls this private constructor, after every argument has passed its null check.
   */
  private ActivityStylingBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout styleBackgroundContainer,
      @NonNull RoundedImageView styleCardsDeckCelestial,
      @NonNull RoundedImageView styleCardsDeckWaite,
      @NonNull FlexboxLayout stylePickerBackContainer, @NonNull FrameLayout stylePreviewBg,
      @NonNull FlexboxLayout styleShareImageColorsContainer,
      @NonNull CheckBox styleTintBackgroundCheckbox) {
    this.rootView = rootView;
    this.styleBackgroundContainer = styleBackgroundContainer;
    this.styleCardsDeckCelestial = styleCardsDeckCelestial;
    this.styleCardsDeckWaite = styleCardsDeckWaite;
    this.stylePickerBackContainer = stylePickerBackContainer;
    this.stylePreviewBg = stylePreviewBg;
    this.styleShareImageColorsContainer = styleShareImageColorsContainer;
    this.styleTintBackgroundCheckbox = styleTintBackgroundCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStylingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStylingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which is what bind needs; the parent is
    // used here only for layout params.
    View root = inflater.inflate(R.layout.activity_styling, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStylingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Breaking out on the first null skips the constructor call and reaches the throw with id
    // still naming the failed view; later lookups are skipped.
    missingId: {
      id = R.id.style_background_container;
      FlexboxLayout styleBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.style_cards_deck_celestial;
      RoundedImageView styleCardsDeckCelestial = ViewBindings.findChildViewById(rootView, id);
      if (styleCardsDeckCelestial == null) {
        break missingId;
      }

      id = R.id.style_cards_deck_waite;
      RoundedImageView styleCardsDeckWaite = ViewBindings.findChildViewById(rootView, id);
      if (styleCardsDeckWaite == null) {
        break missingId;
      }

      id = R.id.style_picker_back_container;
      FlexboxLayout stylePickerBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (stylePickerBackContainer == null) {
        break missingId;
      }

      id = R.id.style_preview_bg;
      FrameLayout stylePreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (stylePreviewBg == null) {
        break missingId;
      }

      id = R.id.style_share_image_colors_container;
      FlexboxLayout styleShareImageColorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleShareImageColorsContainer == null) {
        break missingId;
      }

      id = R.id.style_tint_background_checkbox;
      CheckBox styleTintBackgroundCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (styleTintBackgroundCheckbox == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a FrameLayout.
      return new ActivityStylingBinding((FrameLayout) rootView, styleBackgroundContainer,
          styleCardsDeckCelestial, styleCardsDeckWaite, stylePickerBackContainer, stylePreviewBg,
          styleShareImageColorsContainer, styleTintBackgroundCheckbox);
    }
    // For example, a missing checkbox leaves id at R.id.style_tint_background_checkbox, so the
    // message ends with :id/style_tint_background_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the place_desc_dialog_view layout: a RelativeLayout root holding title and subtitle text
 * inputs, a LinearLayout container, a top title TextView, and TextViews with save and cancel ids.
 * Every inflation goes through bind, which looks up the six children one at a time in a fixed
 * order and throws on the first one that is absent, so a constructed binding has all seven
 * references non-null. The public fields are final and set once in the constructor.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import zennetro.tarotdivinations.R;

public final class PlaceDescDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextInputEditText subtitleInput;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextView topTitle;

  /**
   * Private; bind is its only caller, and it calls it only after every lookup succeeded.
   */
  private PlaceDescDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonSave,
      @NonNull LinearLayout inputContainer, @NonNull TextInputEditText subtitleInput,
      @NonNull TextInputEditText titleInput, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.inputContainer = inputContainer;
    this.subtitleInput = subtitleInput;
    this.titleInput = titleInput;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceDescDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceDescDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout parameters here; attaching happens through the
    // addView below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.place_desc_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceDescDialogViewBinding bind(@NonNull View rootView) {
    // missingId is filled only on a failed lookup, with the resource name in the form
    // package:id/buttonCancel, so the exception names the view that is absent.
    String missingId;
    TextView buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
    if (buttonCancel == null) {
      missingId = rootView.getResources().getResourceName(R.id.buttonCancel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // Lookups run in declaration order, so when buttonCancel and buttonSave are both missing, only
    // buttonCancel is reported.
    TextView buttonSave = ViewBindings.findChildViewById(rootView, R.id.buttonSave);
    if (buttonSave == null) {
      missingId = rootView.getResources().getResourceName(R.id.buttonSave);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, R.id.inputContainer);
    if (inputContainer == null) {
      missingId = rootView.getResources().getResourceName(R.id.inputContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // The lookup's result is cast at this assignment, so a view that has this id but is not a
    // TextInputEditText throws ClassCastException here rather than reaching the null check.
    TextInputEditText subtitleInput = ViewBindings.findChildViewById(rootView, R.id.subtitleInput);
    if (subtitleInput == null) {
      missingId = rootView.getResources().getResourceName(R.id.subtitleInput);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, R.id.titleInput);
    if (titleInput == null) {
      missingId = rootView.getResources().getResourceName(R.id.titleInput);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    TextView topTitle = ViewBindings.findChildViewById(rootView, R.id.topTitle);
    if (topTitle == null) {
      missingId = rootView.getResources().getResourceName(R.id.topTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new PlaceDescDialogViewBinding((RelativeLayout) rootView, buttonCancel, buttonSave,
        inputContainer, subtitleInput, titleInput, topTitle);
  }
}

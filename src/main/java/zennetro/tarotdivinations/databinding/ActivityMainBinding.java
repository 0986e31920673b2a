/*
 * Wraps the activity_main layout in an object with typed references to its RelativeLayout root and
 * nine children. Among them are two buttons, an image, a custom InterpretateSpreadButton, save and
 * share images and two text views. Both inflate overloads lead to bind, which looks each child up
 * in turn and constructs the binding only after all nine are found; otherwise it throws a
 * NullPointerException naming the first absent id. The constructor stores each reference once in a
 * final field, so callers can use any field without null checks.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final RoundedImageView imageRune;

  /**
   * Typed as InterpretateSpreadButton, so the layout must declare that class for
   * interpretateButton. findChildViewById returns the view as the declared type, and a different
   * view class in the layout fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final InterpretateSpreadButton interpretateButton;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final Button oneYesNo;

  @NonNull
  public final TextView oneYesNoAnswer;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView showDesc;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonMain,
      @NonNull RoundedImageView imageRune, @NonNull InterpretateSpreadButton interpretateButton,
      @NonNull LinearLayout jMainLayout, @NonNull Button oneYesNo,
      @NonNull TextView oneYesNoAnswer, @NonNull ImageView saveButton,
      @NonNull ImageView shareButton, @NonNull TextView showDesc) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.imageRune = imageRune;
    this.interpretateButton = interpretateButton;
    this.jMainLayout = jMainLayout;
    this.oneYesNo = oneYesNo;
    this.oneYesNoAnswer = oneYesNoAnswer;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.showDesc = showDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and the view is added afterwards so
    // that bind gets the layout root. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are checked in the order written, buttonMain first and show_desc last. Each step sets
    // id before its lookup, so if imageRune and saveButton were both missing, the error names
    // imageRune, the earlier one.
    missingId: {
      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.imageRune;
      RoundedImageView imageRune = ViewBindings.findChildViewById(rootView, id);
      if (imageRune == null) {
        break missingId;
      }

      id = R.id.interpretateButton;
      InterpretateSpreadButton interpretateButton = ViewBindings.findChildViewById(rootView, id);
      if (interpretateButton == null) {
        break missingId;
      }

      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      id = R.id.oneYesNo;
      Button oneYesNo = ViewBindings.findChildViewById(rootView, id);
      if (oneYesNo == null) {
        break missingId;
      }

      id = R.id.oneYesNoAnswer;
      TextView oneYesNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (oneYesNoAnswer == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.show_desc;
      TextView showDesc = ViewBindings.findChildViewById(rootView, id);
      if (showDesc == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, buttonMain, imageRune,
          interpretateButton, jMainLayout, oneYesNo, oneYesNoAnswer, saveButton, shareButton,
          showDesc);
    }
    // This code is reached only through a break, so id is always assigned here, and the message
    // carries the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

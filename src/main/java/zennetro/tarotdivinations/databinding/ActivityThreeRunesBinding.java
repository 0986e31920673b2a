/*
 * Binds the activity_three_runes layout, rooted at a RelativeLayout, to typed fields. inflate
 * creates the tree and passes it to bind. bind checks nine required children by id in declaration
 * order and throws naming the first missing one; otherwise it constructs the binding. The three
 * rune slots are held only as plain View, while the buttons, the text view and the
 * InterpretateSpreadButton keep their concrete types. Every field is final and set once, so a
 * binding keeps the views it was built from.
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

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton;

public final class ActivityThreeRunesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonMain;

  /**
   * Typed as plain View, so callers need a cast to use anything beyond View methods; bind does not
   * check this view for a narrower type.
   */
  @NonNull
  public final View imageRuneCenter;

  @NonNull
  public final View imageRuneLeft;

  @NonNull
  public final View imageRuneRight;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView showDesc;

  @NonNull
  public final InterpretateSpreadButton threeInterpretateButton;

  /**
   * Only bind calls this, with every argument already null-checked, so all public fields are
   * non-null.
   */
  private ActivityThreeRunesBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonMain,
      @NonNull View imageRuneCenter, @NonNull View imageRuneLeft, @NonNull View imageRuneRight,
      @NonNull LinearLayout jMainLayout, @NonNull ImageView saveButton,
      @NonNull ImageView shareButton, @NonNull TextView showDesc,
      @NonNull InterpretateSpreadButton threeInterpretateButton) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.imageRuneCenter = imageRuneCenter;
    this.imageRuneLeft = imageRuneLeft;
    this.imageRuneRight = imageRuneRight;
    this.jMainLayout = jMainLayout;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.showDesc = showDesc;
    this.threeInterpretateButton = threeInterpretateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreeRunesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeRunesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than the parent, and that root
    // is what bind must receive.
    View root = inflater.inflate(R.layout.activity_three_runes, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeRunesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The first null lookup breaks here with id left at that view's id; lookups after it do not
    // run.
    missingId: {
      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.imageRuneCenter;
      View imageRuneCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneCenter == null) {
        break missingId;
      }

      id = R.id.imageRuneLeft;
      View imageRuneLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneLeft == null) {
        break missingId;
      }

      id = R.id.imageRuneRight;
      View imageRuneRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRuneRight == null) {
        break missingId;
      }

      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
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

      id = R.id.threeInterpretateButton;
      // Assigning the lookup result to this concrete type casts it, so a view with this id but of
      // a different class causes ClassCastException here.
      InterpretateSpreadButton threeInterpretateButton = ViewBindings.findChildViewById(rootView, id);
      if (threeInterpretateButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityThreeRunesBinding((RelativeLayout) rootView, buttonMain, imageRuneCenter,
          imageRuneLeft, imageRuneRight, jMainLayout, saveButton, shareButton, showDesc,
          threeInterpretateButton);
    }
    // For example, if shareButton is absent, the message ends with :id/shareButton, and show_desc
    // and later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

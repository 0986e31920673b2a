/*
 * Binds the activity_person_spread layout: a ConstraintLayout root holding thirteen
 * RoundedImageView card slots, two row LinearLayouts, a spread container, a Guideline, a Button, a
 * TextView and an InterpretateSpreadButton from this app's interpretation package. Both inflate
 * methods end in bind, which checks twenty child IDs and uses the root itself as personMainLayout.
 * A binding is returned only when every lookup succeeds, so all public fields are non-null. bind
 * checks the fields in alphabetical order of their names rather than in the numeric order of the
 * card slots, and that order decides which missing ID is reported.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton;

public final class ActivityPersonSpreadBinding implements ViewBinding {
  /**
   * The private root. It is the same object as personMainLayout and is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views and draws nothing, but bind still requires it: if it is
   * absent, bind fails before any other view is checked.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A view class from this app. The layout must declare that exact class, or a subclass, under
   * interpretateButton, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InterpretateSpreadButton interpretateButton;

  @NonNull
  public final Button personButtonGuess;

  /**
   * The card-slot IDs are snake_case while the fields are camelCase; bind maps each one
   * explicitly, for example R.id.person_third to personThird.
   */
  @NonNull
  public final RoundedImageView personEight;

  @NonNull
  public final RoundedImageView personEleven;

  @NonNull
  public final LinearLayout personFirstRow;

  @NonNull
  public final RoundedImageView personFive;

  @NonNull
  public final RoundedImageView personFour;

  /**
   * Not a separate child. It holds the same reference as the private root, so getRoot() ==
   * personMainLayout.
   */
  @NonNull
  public final ConstraintLayout personMainLayout;

  @NonNull
  public final RoundedImageView personNine;

  @NonNull
  public final RoundedImageView personOne;

  @NonNull
  public final LinearLayout personSecondRow;

  @NonNull
  public final RoundedImageView personSeven;

  @NonNull
  public final RoundedImageView personSix;

  @NonNull
  public final LinearLayout personSpreadContainer;

  @NonNull
  public final RoundedImageView personTen;

  @NonNull
  public final RoundedImageView personThird;

  @NonNull
  public final RoundedImageView personThirteen;

  @NonNull
  public final TextView personTip;

  @NonNull
  public final RoundedImageView personTwelve;

  @NonNull
  public final RoundedImageView personTwo;

  /**
   * The constructor is private, so instances come only from bind after all twenty-one references
   * are known to be non-null. The arguments follow the field order.
   */
  private ActivityPersonSpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull InterpretateSpreadButton interpretateButton,
      @NonNull Button personButtonGuess, @NonNull RoundedImageView personEight,
      @NonNull RoundedImageView personEleven, @NonNull LinearLayout personFirstRow,
      @NonNull RoundedImageView personFive, @NonNull RoundedImageView personFour,
      @NonNull ConstraintLayout personMainLayout, @NonNull RoundedImageView personNine,
      @NonNull RoundedImageView personOne, @NonNull LinearLayout personSecondRow,
      @NonNull RoundedImageView personSeven, @NonNull RoundedImageView personSix,
      @NonNull LinearLayout personSpreadContainer, @NonNull RoundedImageView personTen,
      @NonNull RoundedImageView personThird, @NonNull RoundedImageView personThirteen,
      @NonNull TextView personTip, @NonNull RoundedImageView personTwelve,
      @NonNull RoundedImageView personTwo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.interpretateButton = interpretateButton;
    this.personButtonGuess = personButtonGuess;
    this.personEight = personEight;
    this.personEleven = personEleven;
    this.personFirstRow = personFirstRow;
    this.personFive = personFive;
    this.personFour = personFour;
    this.personMainLayout = personMainLayout;
    this.personNine = personNine;
    this.personOne = personOne;
    this.personSecondRow = personSecondRow;
    this.personSeven = personSeven;
    this.personSix = personSix;
    this.personSpreadContainer = personSpreadContainer;
    this.personTen = personTen;
    this.personThird = personThird;
    this.personThirteen = personThirteen;
    this.personTip = personTip;
    this.personTwelve = personTwelve;
    this.personTwo = personTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching happens below. A null
    // parent combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_person_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonSpreadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup, so such a root fails on this first lookup.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.interpretateButton;
      InterpretateSpreadButton interpretateButton = ViewBindings.findChildViewById(rootView, id);
      if (interpretateButton == null) {
        break missingId;
      }

      id = R.id.personButtonGuess;
      Button personButtonGuess = ViewBindings.findChildViewById(rootView, id);
      if (personButtonGuess == null) {
        break missingId;
      }

      id = R.id.person_eight;
      RoundedImageView personEight = ViewBindings.findChildViewById(rootView, id);
      if (personEight == null) {
        break missingId;
      }

      id = R.id.person_eleven;
      RoundedImageView personEleven = ViewBindings.findChildViewById(rootView, id);
      if (personEleven == null) {
        break missingId;
      }

      id = R.id.personFirstRow;
      LinearLayout personFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (personFirstRow == null) {
        break missingId;
      }

      id = R.id.person_five;
      RoundedImageView personFive = ViewBindings.findChildViewById(rootView, id);
      if (personFive == null) {
        break missingId;
      }

      id = R.id.person_four;
      RoundedImageView personFour = ViewBindings.findChildViewById(rootView, id);
      if (personFour == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches rootView
      // itself. The cast sits between the lookups. A missing view among the first eight is
      // reported before a wrong root type is detected; with a wrong root type, the
      // ClassCastException here is thrown before any later view is checked.
      ConstraintLayout personMainLayout = (ConstraintLayout) rootView;

      id = R.id.person_nine;
      RoundedImageView personNine = ViewBindings.findChildViewById(rootView, id);
      if (personNine == null) {
        break missingId;
      }

      id = R.id.person_one;
      RoundedImageView personOne = ViewBindings.findChildViewById(rootView, id);
      if (personOne == null) {
        break missingId;
      }

      id = R.id.personSecondRow;
      LinearLayout personSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (personSecondRow == null) {
        break missingId;
      }

      id = R.id.person_seven;
      RoundedImageView personSeven = ViewBindings.findChildViewById(rootView, id);
      if (personSeven == null) {
        break missingId;
      }

      id = R.id.person_six;
      RoundedImageView personSix = ViewBindings.findChildViewById(rootView, id);
      if (personSix == null) {
        break missingId;
      }

      id = R.id.personSpreadContainer;
      LinearLayout personSpreadContainer = ViewBindings.findChildViewById(rootView, id);
      if (personSpreadContainer == null) {
        break missingId;
      }

      id = R.id.person_ten;
      RoundedImageView personTen = ViewBindings.findChildViewById(rootView, id);
      if (personTen == null) {
        break missingId;
      }

      id = R.id.person_third;
      RoundedImageView personThird = ViewBindings.findChildViewById(rootView, id);
      if (personThird == null) {
        break missingId;
      }

      id = R.id.person_thirteen;
      RoundedImageView personThirteen = ViewBindings.findChildViewById(rootView, id);
      if (personThirteen == null) {
        break missingId;
      }

      id = R.id.personTip;
      TextView personTip = ViewBindings.findChildViewById(rootView, id);
      if (personTip == null) {
        break missingId;
      }

      id = R.id.person_twelve;
      RoundedImageView personTwelve = ViewBindings.findChildViewById(rootView, id);
      if (personTwelve == null) {
        break missingId;
      }

      id = R.id.person_two;
      RoundedImageView personTwo = ViewBindings.findChildViewById(rootView, id);
      if (personTwo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The root passes the cast a second
      // time here.
      return new ActivityPersonSpreadBinding((ConstraintLayout) rootView, guideline,
          interpretateButton, personButtonGuess, personEight, personEleven, personFirstRow,
          personFive, personFour, personMainLayout, personNine, personOne, personSecondRow,
          personSeven, personSix, personSpreadContainer, personTen, personThird, personThirteen,
          personTip, personTwelve, personTwo);
    }
    // Converts the failing numeric ID to its package:type/name form. This call throws
    // Resources.NotFoundException if the ID is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

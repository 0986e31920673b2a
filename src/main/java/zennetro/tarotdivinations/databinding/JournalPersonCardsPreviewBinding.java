/*
 * Holds typed references to every required view of the journal_person_cards_preview layout, which
 * has a RelativeLayout root, so callers use fields instead of repeated id lookups. Either inflate
 * overload turns the layout resource into a view tree and hands its root to bind. bind looks up
 * each child by id and builds the instance through the private constructor only if all of them are
 * found. Because bind is the only caller of that constructor, every public field of a returned
 * instance is non-null. A layout that lacks any of the ids, or that holds a view of another class
 * under one of them, makes bind throw instead of returning a partial binding.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class JournalPersonCardsPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final ImageView jButtonAI;

  @NonNull
  public final LinearLayout jMainLayout;

  @NonNull
  public final ImageView jShareButton;

  @NonNull
  public final ImageView personEight;

  @NonNull
  public final ImageView personEleven;

  @NonNull
  public final LinearLayout personFirstRow;

  @NonNull
  public final ImageView personFive;

  @NonNull
  public final ImageView personFour;

  @NonNull
  public final ImageView personNine;

  @NonNull
  public final ImageView personOne;

  @NonNull
  public final LinearLayout personSecondRow;

  @NonNull
  public final ImageView personSeven;

  @NonNull
  public final ImageView personSix;

  @NonNull
  public final ImageView personTen;

  @NonNull
  public final ImageView personThird;

  @NonNull
  public final ImageView personThirteen;

  @NonNull
  public final ImageView personTwelve;

  @NonNull
  public final ImageView personTwo;

  /**
   * Several parameters share a type, thirteen of them ImageView, so swapping two arguments in the
   * call at the end of bind would still compile and would silently put a view under the wrong
   * field; the argument order must match that call.
   */
  private JournalPersonCardsPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull ImageView jButtonAI,
      @NonNull LinearLayout jMainLayout, @NonNull ImageView jShareButton,
      @NonNull ImageView personEight, @NonNull ImageView personEleven,
      @NonNull LinearLayout personFirstRow, @NonNull ImageView personFive,
      @NonNull ImageView personFour, @NonNull ImageView personNine, @NonNull ImageView personOne,
      @NonNull LinearLayout personSecondRow, @NonNull ImageView personSeven,
      @NonNull ImageView personSix, @NonNull ImageView personTen, @NonNull ImageView personThird,
      @NonNull ImageView personThirteen, @NonNull ImageView personTwelve,
      @NonNull ImageView personTwo) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.jButtonAI = jButtonAI;
    this.jMainLayout = jMainLayout;
    this.jShareButton = jShareButton;
    this.personEight = personEight;
    this.personEleven = personEleven;
    this.personFirstRow = personFirstRow;
    this.personFive = personFive;
    this.personFour = personFour;
    this.personNine = personNine;
    this.personOne = personOne;
    this.personSecondRow = personSecondRow;
    this.personSeven = personSeven;
    this.personSix = personSix;
    this.personTen = personTen;
    this.personThird = personThird;
    this.personThirteen = personThirteen;
    this.personTwelve = personTwelve;
    this.personTwo = personTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attaching: with a null parent the inflater drops the root's own
   * layout_* attributes, so use the three-argument form when the view will live in a known
   * ViewGroup.
   */
  @NonNull
  public static JournalPersonCardsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalPersonCardsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater turns the root's layout attributes into layout
    // params for it; attaching is always false here and is done by hand below, so the value is the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.journal_person_cards_preview, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout with a missing id throws only after the view has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static JournalPersonCardsPreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field-name order, and the block breaks at the first view it cannot find;
      // with both jButtonAI and person_two missing, it breaks at jButtonAI, so that is the id the
      // exception names.
      id = R.id.bottomButtonsContainer;
      // The found view is cast to the local's declared type, so a view of another class under this
      // id throws ClassCastException here instead of reaching the missing-view message.
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.jButtonAI;
      ImageView jButtonAI = ViewBindings.findChildViewById(rootView, id);
      if (jButtonAI == null) {
        break missingId;
      }

      id = R.id.jMainLayout;
      LinearLayout jMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jMainLayout == null) {
        break missingId;
      }

      id = R.id.jShareButton;
      ImageView jShareButton = ViewBindings.findChildViewById(rootView, id);
      if (jShareButton == null) {
        break missingId;
      }

      id = R.id.person_eight;
      ImageView personEight = ViewBindings.findChildViewById(rootView, id);
      if (personEight == null) {
        break missingId;
      }

      id = R.id.person_eleven;
      ImageView personEleven = ViewBindings.findChildViewById(rootView, id);
      if (personEleven == null) {
        break missingId;
      }

      id = R.id.personFirstRow;
      LinearLayout personFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (personFirstRow == null) {
        break missingId;
      }

      id = R.id.person_five;
      ImageView personFive = ViewBindings.findChildViewById(rootView, id);
      if (personFive == null) {
        break missingId;
      }

      id = R.id.person_four;
      ImageView personFour = ViewBindings.findChildViewById(rootView, id);
      if (personFour == null) {
        break missingId;
      }

      id = R.id.person_nine;
      ImageView personNine = ViewBindings.findChildViewById(rootView, id);
      if (personNine == null) {
        break missingId;
      }

      id = R.id.person_one;
      ImageView personOne = ViewBindings.findChildViewById(rootView, id);
      if (personOne == null) {
        break missingId;
      }

      id = R.id.personSecondRow;
      LinearLayout personSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (personSecondRow == null) {
        break missingId;
      }

      id = R.id.person_seven;
      ImageView personSeven = ViewBindings.findChildViewById(rootView, id);
      if (personSeven == null) {
        break missingId;
      }

      id = R.id.person_six;
      ImageView personSix = ViewBindings.findChildViewById(rootView, id);
      if (personSix == null) {
        break missingId;
      }

      id = R.id.person_ten;
      ImageView personTen = ViewBindings.findChildViewById(rootView, id);
      if (personTen == null) {
        break missingId;
      }

      id = R.id.person_third;
      ImageView personThird = ViewBindings.findChildViewById(rootView, id);
      if (personThird == null) {
        break missingId;
      }

      id = R.id.person_thirteen;
      ImageView personThirteen = ViewBindings.findChildViewById(rootView, id);
      if (personThirteen == null) {
        break missingId;
      }

      id = R.id.person_twelve;
      ImageView personTwelve = ViewBindings.findChildViewById(rootView, id);
      if (personTwelve == null) {
        break missingId;
      }

      id = R.id.person_two;
      ImageView personTwo = ViewBindings.findChildViewById(rootView, id);
      if (personTwo == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root's own type; a root of any other class
      // fails here with ClassCastException even after every child was found.
      return new JournalPersonCardsPreviewBinding((RelativeLayout) rootView, bottomButtonsContainer,
          jButtonAI, jMainLayout, jShareButton, personEight, personEleven, personFirstRow,
          personFive, personFour, personNine, personOne, personSecondRow, personSeven, personSix,
          personTen, personThird, personThirteen, personTwelve, personTwo);
    }
    // This point is reached only through a break, so id still holds the identifier whose lookup
    // failed; getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

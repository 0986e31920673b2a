/*
 * Gives typed access to the views of the history_person layout: a title TextView, thirteen
 * ImageViews and three LinearLayout containers, all held in final fields of one object. Both
 * inflate methods build the tree from that layout and pass its root to bind, which is also the
 * entry point for a tree inflated elsewhere. bind resolves all seventeen children by ID before
 * constructing anything. The caller either gets an object with every field set, or a
 * NullPointerException naming the first child that was not found. Nothing is cached between calls,
 * and each bind produces a new object tied to the given tree.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * Instances come only from bind, since the constructor is private; the public fields let callers
 * set images or text without further lookups.
 */
public final class HistoryPersonBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind; bind casts it to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hOneTitle;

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
  public final LinearLayout personSpreadContainer;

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
   * Only stores references; bind is the sole caller and has already checked each argument for
   * null.
   */
  private HistoryPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView hOneTitle,
      @NonNull ImageView personEight, @NonNull ImageView personEleven,
      @NonNull LinearLayout personFirstRow, @NonNull ImageView personFive,
      @NonNull ImageView personFour, @NonNull ImageView personNine, @NonNull ImageView personOne,
      @NonNull LinearLayout personSecondRow, @NonNull ImageView personSeven,
      @NonNull ImageView personSix, @NonNull LinearLayout personSpreadContainer,
      @NonNull ImageView personTen, @NonNull ImageView personThird,
      @NonNull ImageView personThirteen, @NonNull ImageView personTwelve,
      @NonNull ImageView personTwo) {
    this.rootView = rootView;
    this.hOneTitle = hOneTitle;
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
    this.personSpreadContainer = personSpreadContainer;
    this.personTen = personTen;
    this.personThird = personThird;
    this.personThirteen = personThirteen;
    this.personTwelve = personTwelve;
    this.personTwo = personTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and LayoutInflater has no parent to build
   * layout params from the root element's layout_ attributes.
   */
  @NonNull
  public static HistoryPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root rather
    // than the parent; the parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.history_person, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate; it only looks up children under rootView, so the tree must already contain
   * every required ID.
   */
  @NonNull
  public static HistoryPersonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // The block is left either by the return on success or by a break, so the statements after it
    // run only when a lookup came back null, with id still set to that lookup's ID.
    missingId: {
      id = R.id.hOneTitle;
      TextView hOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hOneTitle == null) {
        break missingId;
      }

      // Example: with the title found and person_eight absent, id is R.id.person_eight when the
      // break fires, and no later lookups run even if those views are missing too.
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

      id = R.id.personSpreadContainer;
      LinearLayout personSpreadContainer = ViewBindings.findChildViewById(rootView, id);
      if (personSpreadContainer == null) {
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

      // The cast comes after all seventeen lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new HistoryPersonBinding((LinearLayout) rootView, hOneTitle, personEight, personEleven,
          personFirstRow, personFive, personFour, personNine, personOne, personSecondRow,
          personSeven, personSix, personSpreadContainer, personTen, personThird, personThirteen,
          personTwelve, personTwo);
    }
    // getResourceName gives the full name in the form package:id/entry, which makes the message
    // readable; an ID unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

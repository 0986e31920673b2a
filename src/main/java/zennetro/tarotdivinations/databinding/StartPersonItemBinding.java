/*
 * Binds the start_person_item layout: a LinearLayout root with two LinearLayout rows, thirteen
 * RoundedImageView cells and two TextViews. inflate builds the view tree and passes its root to
 * bind, which looks up all seventeen children by id in alphabetical order of their field names.
 * bind builds the binding only when every lookup succeeds; otherwise it throws, naming the first
 * id it could not find. After construction the public final fields never change, so callers reach
 * the cells directly through them.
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

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

public final class StartPersonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView personEight;

  @NonNull
  public final RoundedImageView personEleven;

  /**
   * This and personSecondRow are LinearLayout containers rather than image cells, and bind
   * requires that type at their ids.
   */
  @NonNull
  public final LinearLayout personFirstRow;

  @NonNull
  public final RoundedImageView personFive;

  @NonNull
  public final RoundedImageView personFour;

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
  public final RoundedImageView personTen;

  @NonNull
  public final RoundedImageView personThird;

  @NonNull
  public final RoundedImageView personThirteen;

  @NonNull
  public final RoundedImageView personTwelve;

  @NonNull
  public final RoundedImageView personTwo;

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListItemDesc;

  /**
   * Private, so bind is the only path to an instance and every argument comes from one successful
   * lookup pass.
   */
  private StartPersonItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView personEight, @NonNull RoundedImageView personEleven,
      @NonNull LinearLayout personFirstRow, @NonNull RoundedImageView personFive,
      @NonNull RoundedImageView personFour, @NonNull RoundedImageView personNine,
      @NonNull RoundedImageView personOne, @NonNull LinearLayout personSecondRow,
      @NonNull RoundedImageView personSeven, @NonNull RoundedImageView personSix,
      @NonNull RoundedImageView personTen, @NonNull RoundedImageView personThird,
      @NonNull RoundedImageView personThirteen, @NonNull RoundedImageView personTwelve,
      @NonNull RoundedImageView personTwo, @NonNull TextView textViewListItem,
      @NonNull TextView textViewListItemDesc) {
    this.rootView = rootView;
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
    this.textViewListItem = textViewListItem;
    this.textViewListItemDesc = textViewListItemDesc;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the inflated root, with layout parameters taken from
    // parent, rather than the parent itself.
    View root = inflater.inflate(R.layout.start_person_item, parent, false);
    // Only when attachToParent is true is parent used directly, so that case requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPersonItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the exception code, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.person_eight;
      // The generic lookup result is cast to the declared type here, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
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
      // personFirstRow is looked up between eleven and five because the order follows field names
      // alphabetically, not layout position; if person_one and person_two are both absent, only
      // person_one is reported.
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

      id = R.id.textView_list_item;
      TextView textViewListItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItem == null) {
        break missingId;
      }

      id = R.id.textView_list_item_desc;
      TextView textViewListItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemDesc == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, since most share the
      // RoundedImageView type and a swap would compile but wire the wrong cell to a field.
      return new StartPersonItemBinding((LinearLayout) rootView, personEight, personEleven,
          personFirstRow, personFive, personFour, personNine, personOne, personSecondRow,
          personSeven, personSix, personTen, personThird, personThirteen, personTwelve, personTwo,
          textViewListItem, textViewListItemDesc);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

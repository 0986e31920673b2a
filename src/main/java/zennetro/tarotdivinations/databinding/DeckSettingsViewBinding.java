/*
 * Collects the sixteen views of the deck_settings_view layout. Its RelativeLayout root holds suit
 * switches, major, minor and repeat switches, a reversed-card switch with a chance SeekBar and
 * number label, a save switch, two containers and two title views. Callers get the holder from
 * either inflate overload or from bind on an existing tree, and both paths run bind. bind looks up
 * the fifteen children one by one in alphabetical field order and builds the holder only if all
 * are found. The first missing one, in that order, ends binding with an exception carrying its
 * resource name.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class DeckSettingsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat cupsSuite;

  @NonNull
  public final LinearLayout minorSuitsContainer;

  @NonNull
  public final SwitchCompat onlyMajorSwitch;

  @NonNull
  public final SwitchCompat onlyMinorSwitch;

  /**
   * Typed as plain View, so this field accepts whatever widget class the layout puts under that
   * id, unlike the typed fields around it.
   */
  @NonNull
  public final View otherTitle;

  @NonNull
  public final SwitchCompat pentaclesSuite;

  @NonNull
  public final SwitchCompat repeatableSwitch;

  @NonNull
  public final LinearLayout revChanceContainer;

  @NonNull
  public final TextView revChanceNumber;

  @NonNull
  public final SeekBar revChanceSeekbar;

  @NonNull
  public final SwitchCompat reversedSwitch;

  @NonNull
  public final SwitchCompat saveSettings;

  @NonNull
  public final SwitchCompat swordsSuite;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat wandsSuite;

  /**
   * The constructor is private, so instances come only from bind. Its parameters follow the same
   * alphabetical order as the lookups and the fields.
   */
  private DeckSettingsViewBinding(@NonNull final RelativeLayout rootView,
      @NonNull final SwitchCompat cupsSuite, @NonNull final LinearLayout minorSuitsContainer,
      @NonNull final SwitchCompat onlyMajorSwitch, @NonNull final SwitchCompat onlyMinorSwitch,
      @NonNull final View otherTitle, @NonNull final SwitchCompat pentaclesSuite,
      @NonNull final SwitchCompat repeatableSwitch, @NonNull final LinearLayout revChanceContainer,
      @NonNull final TextView revChanceNumber, @NonNull final SeekBar revChanceSeekbar,
      @NonNull final SwitchCompat reversedSwitch, @NonNull final SwitchCompat saveSettings,
      @NonNull final SwitchCompat swordsSuite, @NonNull final TextView title,
      @NonNull final SwitchCompat wandsSuite) {
    this.rootView = rootView;
    this.cupsSuite = cupsSuite;
    this.minorSuitsContainer = minorSuitsContainer;
    this.onlyMajorSwitch = onlyMajorSwitch;
    this.onlyMinorSwitch = onlyMinorSwitch;
    this.otherTitle = otherTitle;
    this.pentaclesSuite = pentaclesSuite;
    this.repeatableSwitch = repeatableSwitch;
    this.revChanceContainer = revChanceContainer;
    this.revChanceNumber = revChanceNumber;
    this.revChanceSeekbar = revChanceSeekbar;
    this.reversedSwitch = reversedSwitch;
    this.saveSettings = saveSettings;
    this.swordsSuite = swordsSuite;
    this.title = title;
    this.wandsSuite = wandsSuite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeckSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeckSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while leaving attachment to the addView below. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.deck_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeckSettingsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The fifteen lookups below share one pattern: set id, search, break out on null. Exposing
      // another view needs one more block here, plus a matching constructor parameter and field.
      id = R.id.cupsSuite;
      SwitchCompat cupsSuite = ViewBindings.findChildViewById(rootView, id);
      if (cupsSuite == null) {
        break missingId;
      }

      id = R.id.minorSuitsContainer;
      LinearLayout minorSuitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (minorSuitsContainer == null) {
        break missingId;
      }

      id = R.id.onlyMajorSwitch;
      SwitchCompat onlyMajorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyMajorSwitch == null) {
        break missingId;
      }

      id = R.id.onlyMinorSwitch;
      SwitchCompat onlyMinorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyMinorSwitch == null) {
        break missingId;
      }

      // The generic result is cast to the assigned type. For the typed lookups, a view of another
      // class under the id would throw ClassCastException at assignment, but here any View passes.
      id = R.id.otherTitle;
      View otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.pentaclesSuite;
      SwitchCompat pentaclesSuite = ViewBindings.findChildViewById(rootView, id);
      if (pentaclesSuite == null) {
        break missingId;
      }

      id = R.id.repeatableSwitch;
      SwitchCompat repeatableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (repeatableSwitch == null) {
        break missingId;
      }

      id = R.id.revChanceContainer;
      LinearLayout revChanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (revChanceContainer == null) {
        break missingId;
      }

      id = R.id.revChanceNumber;
      TextView revChanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (revChanceNumber == null) {
        break missingId;
      }

      // bind only finds the SeekBar and the revChanceNumber label. It does not link their values.
      id = R.id.revChanceSeekbar;
      SeekBar revChanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (revChanceSeekbar == null) {
        break missingId;
      }

      id = R.id.reversedSwitch;
      SwitchCompat reversedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reversedSwitch == null) {
        break missingId;
      }

      id = R.id.saveSettings;
      SwitchCompat saveSettings = ViewBindings.findChildViewById(rootView, id);
      if (saveSettings == null) {
        break missingId;
      }

      id = R.id.swordsSuite;
      SwitchCompat swordsSuite = ViewBindings.findChildViewById(rootView, id);
      if (swordsSuite == null) {
        break missingId;
      }

      // This id constant comes from coil.base.R instead of the app's R class. The search still
      // runs in this layout's tree and, like the others, fails if no child carries that id.
      id = coil.base.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wandsSuite;
      SwitchCompat wandsSuite = ViewBindings.findChildViewById(rootView, id);
      if (wandsSuite == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Any other root class throws ClassCastException, even
      // after all fifteen children were found.
      return new DeckSettingsViewBinding((RelativeLayout) rootView, cupsSuite, minorSuitsContainer,
          onlyMajorSwitch, onlyMinorSwitch, otherTitle, pentaclesSuite, repeatableSwitch,
          revChanceContainer, revChanceNumber, revChanceSeekbar, reversedSwitch, saveSettings,
          swordsSuite, title, wandsSuite);
    }
    // If id names no resource, getResourceName throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

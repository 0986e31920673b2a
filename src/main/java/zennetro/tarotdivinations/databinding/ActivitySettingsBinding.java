/*
 * Gives typed access to the views of the activity_settings layout, whose root is a LinearLayout
 * holding seventeen SwitchCompat toggles, a SeekBar with its container and number TextView,
 * several other TextViews and ImageViews, and a top bar LinearLayout. The inflate overloads build
 * the tree from that layout and pass it to bind, which looks up each required child by ID in a
 * fixed order and only then calls the private constructor. The field main is not looked up: it is
 * the root itself cast to LinearLayout, so main and getRoot return the same view. The first
 * missing ID stops bind with a NullPointerException that names it, so a partly filled binding
 * never exists.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

/**
 * Every field is final and set once in the constructor; the binding keeps references to views in
 * an existing tree and does not manage their lifetime.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Same object as the public main field, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consumeButton;

  @NonNull
  public final TextView csTitle;

  @NonNull
  public final ImageView facebookCommunity;

  /**
   * Unlike every other public field, this one has no ID lookup of its own; it is filled from the
   * root view passed to bind.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout revChanceContainer;

  /**
   * Paired with revChanceSeekbar and revChanceContainer; all three are separate required lookups,
   * so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final TextView revChanceNumber;

  /**
   * A plain SeekBar reference; this class sets no range, progress or listener on it.
   */
  @NonNull
  public final SeekBar revChanceSeekbar;

  /**
   * The seventeen SwitchCompat fields are only references; their checked state and listeners are
   * set by whatever code uses this binding.
   */
  @NonNull
  public final SwitchCompat sAddReversed;

  @NonNull
  public final TextView sAdsConsentManagement;

  @NonNull
  public final TextView sCardsLayoutStyle;

  @NonNull
  public final ImageView sClose;

  @NonNull
  public final SwitchCompat sDailyWOReversed;

  @NonNull
  public final SwitchCompat sDarkTheme;

  @NonNull
  public final SwitchCompat sDisableCardSelect;

  @NonNull
  public final SwitchCompat sDisableHaptic;

  @NonNull
  public final SwitchCompat sDisablePostSpreadScreen;

  @NonNull
  public final SwitchCompat sDisableSpreadIntro;

  @NonNull
  public final SwitchCompat sEnableNotifications;

  @NonNull
  public final SwitchCompat sEnableOldMainScreen;

  @NonNull
  public final SwitchCompat sEnableSpreadCounter;

  @NonNull
  public final SwitchCompat sIncreaseCardsSize;

  @NonNull
  public final SwitchCompat sOnlyMajor;

  @NonNull
  public final SwitchCompat sOnlyMinor;

  @NonNull
  public final TextView sPreferredAnimStyle;

  @NonNull
  public final SwitchCompat sRemoveTextFromShare;

  @NonNull
  public final SwitchCompat sTintBasedOnCardBack;

  @NonNull
  public final LinearLayout sTopBar;

  @NonNull
  public final SwitchCompat sWOCredentials;

  @NonNull
  public final SwitchCompat sWithoutDeletion;

  /**
   * Private, so instances come only from bind; argument order must match the call there exactly,
   * as many neighbouring parameters share the same type and a swap would still compile.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView consumeButton,
      @NonNull TextView csTitle, @NonNull ImageView facebookCommunity, @NonNull LinearLayout main,
      @NonNull LinearLayout revChanceContainer, @NonNull TextView revChanceNumber,
      @NonNull SeekBar revChanceSeekbar, @NonNull SwitchCompat sAddReversed,
      @NonNull TextView sAdsConsentManagement, @NonNull TextView sCardsLayoutStyle,
      @NonNull ImageView sClose, @NonNull SwitchCompat sDailyWOReversed,
      @NonNull SwitchCompat sDarkTheme, @NonNull SwitchCompat sDisableCardSelect,
      @NonNull SwitchCompat sDisableHaptic, @NonNull SwitchCompat sDisablePostSpreadScreen,
      @NonNull SwitchCompat sDisableSpreadIntro, @NonNull SwitchCompat sEnableNotifications,
      @NonNull SwitchCompat sEnableOldMainScreen, @NonNull SwitchCompat sEnableSpreadCounter,
      @NonNull SwitchCompat sIncreaseCardsSize, @NonNull SwitchCompat sOnlyMajor,
      @NonNull SwitchCompat sOnlyMinor, @NonNull TextView sPreferredAnimStyle,
      @NonNull SwitchCompat sRemoveTextFromShare, @NonNull SwitchCompat sTintBasedOnCardBack,
      @NonNull LinearLayout sTopBar, @NonNull SwitchCompat sWOCredentials,
      @NonNull SwitchCompat sWithoutDeletion) {
    this.rootView = rootView;
    this.consumeButton = consumeButton;
    this.csTitle = csTitle;
    this.facebookCommunity = facebookCommunity;
    this.main = main;
    this.revChanceContainer = revChanceContainer;
    this.revChanceNumber = revChanceNumber;
    this.revChanceSeekbar = revChanceSeekbar;
    this.sAddReversed = sAddReversed;
    this.sAdsConsentManagement = sAdsConsentManagement;
    this.sCardsLayoutStyle = sCardsLayoutStyle;
    this.sClose = sClose;
    this.sDailyWOReversed = sDailyWOReversed;
    this.sDarkTheme = sDarkTheme;
    this.sDisableCardSelect = sDisableCardSelect;
    this.sDisableHaptic = sDisableHaptic;
    this.sDisablePostSpreadScreen = sDisablePostSpreadScreen;
    this.sDisableSpreadIntro = sDisableSpreadIntro;
    this.sEnableNotifications = sEnableNotifications;
    this.sEnableOldMainScreen = sEnableOldMainScreen;
    this.sEnableSpreadCounter = sEnableSpreadCounter;
    this.sIncreaseCardsSize = sIncreaseCardsSize;
    this.sOnlyMajor = sOnlyMajor;
    this.sOnlyMinor = sOnlyMinor;
    this.sPreferredAnimStyle = sPreferredAnimStyle;
    this.sRemoveTextFromShare = sRemoveTextFromShare;
    this.sTintBasedOnCardBack = sTintBasedOnCardBack;
    this.sTopBar = sTopBar;
    this.sWOCredentials = sWOCredentials;
    this.sWithoutDeletion = sWithoutDeletion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root LinearLayout is created without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // A break from any check below leaves this block early and jumps to the exception, so the
    // constructor only runs when all lookups found a view.
    missingId: {
      // Setting id first keeps it equal to the ID of the lookup in progress, which is what the
      // error path reports.
      id = R.id.consumeButton;
      TextView consumeButton = ViewBindings.findChildViewById(rootView, id);
      if (consumeButton == null) {
        break missingId;
      }

      id = R.id.csTitle;
      TextView csTitle = ViewBindings.findChildViewById(rootView, id);
      if (csTitle == null) {
        break missingId;
      }

      id = R.id.facebookCommunity;
      ImageView facebookCommunity = ViewBindings.findChildViewById(rootView, id);
      if (facebookCommunity == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after consumeButton, csTitle and facebookCommunity were found; a
      // missing one of those three is reported first as a NullPointerException.
      LinearLayout main = (LinearLayout) rootView;

      // The remaining lookups search the children of rootView; none of these IDs can match the
      // root itself here, as main already took the root.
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

      id = R.id.revChanceSeekbar;
      SeekBar revChanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (revChanceSeekbar == null) {
        break missingId;
      }

      // The expected view type comes from the declared local type; a view with this ID of an
      // incompatible type fails with a ClassCastException rather than the missing-view error.
      id = R.id.sAddReversed;
      SwitchCompat sAddReversed = ViewBindings.findChildViewById(rootView, id);
      if (sAddReversed == null) {
        break missingId;
      }

      id = R.id.sAdsConsentManagement;
      TextView sAdsConsentManagement = ViewBindings.findChildViewById(rootView, id);
      if (sAdsConsentManagement == null) {
        break missingId;
      }

      id = R.id.sCardsLayoutStyle;
      TextView sCardsLayoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (sCardsLayoutStyle == null) {
        break missingId;
      }

      id = R.id.sClose;
      ImageView sClose = ViewBindings.findChildViewById(rootView, id);
      if (sClose == null) {
        break missingId;
      }

      id = R.id.sDailyWOReversed;
      SwitchCompat sDailyWOReversed = ViewBindings.findChildViewById(rootView, id);
      if (sDailyWOReversed == null) {
        break missingId;
      }

      id = R.id.sDarkTheme;
      SwitchCompat sDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (sDarkTheme == null) {
        break missingId;
      }

      id = R.id.sDisableCardSelect;
      SwitchCompat sDisableCardSelect = ViewBindings.findChildViewById(rootView, id);
      if (sDisableCardSelect == null) {
        break missingId;
      }

      id = R.id.sDisableHaptic;
      SwitchCompat sDisableHaptic = ViewBindings.findChildViewById(rootView, id);
      if (sDisableHaptic == null) {
        break missingId;
      }

      id = R.id.sDisablePostSpreadScreen;
      SwitchCompat sDisablePostSpreadScreen = ViewBindings.findChildViewById(rootView, id);
      if (sDisablePostSpreadScreen == null) {
        break missingId;
      }

      id = R.id.sDisableSpreadIntro;
      SwitchCompat sDisableSpreadIntro = ViewBindings.findChildViewById(rootView, id);
      if (sDisableSpreadIntro == null) {
        break missingId;
      }

      id = R.id.sEnableNotifications;
      SwitchCompat sEnableNotifications = ViewBindings.findChildViewById(rootView, id);
      if (sEnableNotifications == null) {
        break missingId;
      }

      id = R.id.sEnableOldMainScreen;
      SwitchCompat sEnableOldMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (sEnableOldMainScreen == null) {
        break missingId;
      }

      id = R.id.sEnableSpreadCounter;
      SwitchCompat sEnableSpreadCounter = ViewBindings.findChildViewById(rootView, id);
      if (sEnableSpreadCounter == null) {
        break missingId;
      }

      id = R.id.sIncreaseCardsSize;
      SwitchCompat sIncreaseCardsSize = ViewBindings.findChildViewById(rootView, id);
      if (sIncreaseCardsSize == null) {
        break missingId;
      }

      id = R.id.sOnlyMajor;
      SwitchCompat sOnlyMajor = ViewBindings.findChildViewById(rootView, id);
      if (sOnlyMajor == null) {
        break missingId;
      }

      id = R.id.sOnlyMinor;
      SwitchCompat sOnlyMinor = ViewBindings.findChildViewById(rootView, id);
      if (sOnlyMinor == null) {
        break missingId;
      }

      id = R.id.sPreferredAnimStyle;
      TextView sPreferredAnimStyle = ViewBindings.findChildViewById(rootView, id);
      if (sPreferredAnimStyle == null) {
        break missingId;
      }

      id = R.id.sRemoveTextFromShare;
      SwitchCompat sRemoveTextFromShare = ViewBindings.findChildViewById(rootView, id);
      if (sRemoveTextFromShare == null) {
        break missingId;
      }

      id = R.id.sTintBasedOnCardBack;
      SwitchCompat sTintBasedOnCardBack = ViewBindings.findChildViewById(rootView, id);
      if (sTintBasedOnCardBack == null) {
        break missingId;
      }

      // The top bar is a required LinearLayout child separate from the root; it is looked up like
      // any other view.
      id = R.id.sTopBar;
      LinearLayout sTopBar = ViewBindings.findChildViewById(rootView, id);
      if (sTopBar == null) {
        break missingId;
      }

      id = R.id.sWOCredentials;
      SwitchCompat sWOCredentials = ViewBindings.findChildViewById(rootView, id);
      if (sWOCredentials == null) {
        break missingId;
      }

      // Last lookup; if this is the only missing view, id is R.id.sWithoutDeletion when the break
      // lands below.
      id = R.id.sWithoutDeletion;
      SwitchCompat sWithoutDeletion = ViewBindings.findChildViewById(rootView, id);
      if (sWithoutDeletion == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as main, matching the
      // constructor's first and fifth parameters.
      return new ActivitySettingsBinding((LinearLayout) rootView, consumeButton, csTitle,
          facebookCommunity, main, revChanceContainer, revChanceNumber, revChanceSeekbar,
          sAddReversed, sAdsConsentManagement, sCardsLayoutStyle, sClose, sDailyWOReversed,
          sDarkTheme, sDisableCardSelect, sDisableHaptic, sDisablePostSpreadScreen,
          sDisableSpreadIntro, sEnableNotifications, sEnableOldMainScreen, sEnableSpreadCounter,
          sIncreaseCardsSize, sOnlyMajor, sOnlyMinor, sPreferredAnimStyle, sRemoveTextFromShare,
          sTintBasedOnCardBack, sTopBar, sWOCredentials, sWithoutDeletion);
    }
    // Example: if sDarkTheme is absent, the checks up to sDailyWOReversed pass, the break leaves
    // id at R.id.sDarkTheme, and the message reads "Missing required view with ID: " followed by
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

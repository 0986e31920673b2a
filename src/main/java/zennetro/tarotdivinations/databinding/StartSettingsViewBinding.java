/*
 * Inflates or wraps the start_settings_view layout and exposes fifteen of its views as public
 * final fields, with the ScrollView root kept private behind getRoot. Both inflate overloads end
 * in bind, which looks up each id in a fixed order, stops at the first id it cannot find and
 * throws a NullPointerException naming it. The private constructor runs only after every lookup
 * has succeeded, so a caller gets either an object whose fields are all non-null or no object at
 * all.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;

import zennetro.tarotdivinations.R;

/**
 * Instances come only from bind because the constructor is private; the fields reference the views
 * inside the inflated tree, so changes made through them show in that tree.
 */
public final class StartSettingsViewBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ScrollView, so a layout with
   * another top-level type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView settingAddAiCoins;

  @NonNull
  public final LinearLayout settingBackup;

  @NonNull
  public final LinearLayout settingCardBacks;

  @NonNull
  public final TextView settingCoinsAmount;

  @NonNull
  public final LinearLayout settingDailyJournal;

  @NonNull
  public final LinearLayout settingInterpretationsHistory;

  @NonNull
  public final LinearLayout settingLoginContainer;

  @NonNull
  public final LinearLayout settingRemoveAds;

  @NonNull
  public final LinearLayout settingSettings;

  @NonNull
  public final LinearLayout settingSignInContainer;

  @NonNull
  public final LinearLayout settingStatistic;

  @NonNull
  public final LinearLayout settingStyling;

  @NonNull
  public final LinearLayout settingsInterpretationContainer;

  @NonNull
  public final SignInButton settingsSignInButton;

  @NonNull
  public final TextView settingsSignInButtonTwitter;

  private StartSettingsViewBinding(@NonNull ScrollView rootView,
      @NonNull ImageView settingAddAiCoins, @NonNull LinearLayout settingBackup,
      @NonNull LinearLayout settingCardBacks, @NonNull TextView settingCoinsAmount,
      @NonNull LinearLayout settingDailyJournal,
      @NonNull LinearLayout settingInterpretationsHistory,
      @NonNull LinearLayout settingLoginContainer, @NonNull LinearLayout settingRemoveAds,
      @NonNull LinearLayout settingSettings, @NonNull LinearLayout settingSignInContainer,
      @NonNull LinearLayout settingStatistic, @NonNull LinearLayout settingStyling,
      @NonNull LinearLayout settingsInterpretationContainer, @NonNull SignInButton settingsSignInButton,
      @NonNull TextView settingsSignInButtonTwitter) {
    this.rootView = rootView;
    this.settingAddAiCoins = settingAddAiCoins;
    this.settingBackup = settingBackup;
    this.settingCardBacks = settingCardBacks;
    this.settingCoinsAmount = settingCoinsAmount;
    this.settingDailyJournal = settingDailyJournal;
    this.settingInterpretationsHistory = settingInterpretationsHistory;
    this.settingLoginContainer = settingLoginContainer;
    this.settingRemoveAds = settingRemoveAds;
    this.settingSettings = settingSettings;
    this.settingSignInContainer = settingSignInContainer;
    this.settingStatistic = settingStatistic;
    this.settingStyling = settingStyling;
    this.settingsInterpretationContainer = settingsInterpretationContainer;
    this.settingsSignInButton = settingsSignInButton;
    this.settingsSignInButtonTwitter = settingsSignInButtonTwitter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root is neither attached
   * nor given layout params from a container.
   */
  @NonNull
  public static StartSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching is
    // done separately by addView, and only when attachToParent is true, which then needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.start_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lets a caller wrap a tree it already inflated; the root must be a ScrollView containing all
   * fifteen ids.
   */
  @NonNull
  public static StartSettingsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the failed lookup, skipping construction
    // and falling through to the error path.
    missingId: {
      id = R.id.settingAddAiCoins;
      // findChildViewById searches inside rootView; if the view found has a class other than the
      // declared type, the assignment throws ClassCastException instead of reaching the
      // missing-view path.
      ImageView settingAddAiCoins = ViewBindings.findChildViewById(rootView, id);
      if (settingAddAiCoins == null) {
        break missingId;
      }

      id = R.id.setting_backup;
      LinearLayout settingBackup = ViewBindings.findChildViewById(rootView, id);
      if (settingBackup == null) {
        break missingId;
      }

      id = R.id.setting_card_backs;
      LinearLayout settingCardBacks = ViewBindings.findChildViewById(rootView, id);
      if (settingCardBacks == null) {
        break missingId;
      }

      id = R.id.settingCoinsAmount;
      TextView settingCoinsAmount = ViewBindings.findChildViewById(rootView, id);
      if (settingCoinsAmount == null) {
        break missingId;
      }

      id = R.id.setting_daily_journal;
      LinearLayout settingDailyJournal = ViewBindings.findChildViewById(rootView, id);
      if (settingDailyJournal == null) {
        break missingId;
      }

      id = R.id.setting_interpretations_history;
      LinearLayout settingInterpretationsHistory = ViewBindings.findChildViewById(rootView, id);
      if (settingInterpretationsHistory == null) {
        break missingId;
      }

      id = R.id.settingLoginContainer;
      LinearLayout settingLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingLoginContainer == null) {
        break missingId;
      }

      id = R.id.setting_remove_ads;
      LinearLayout settingRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (settingRemoveAds == null) {
        break missingId;
      }

      id = R.id.setting_settings;
      LinearLayout settingSettings = ViewBindings.findChildViewById(rootView, id);
      if (settingSettings == null) {
        break missingId;
      }

      id = R.id.settingSignInContainer;
      LinearLayout settingSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingSignInContainer == null) {
        break missingId;
      }

      id = R.id.setting_statistic;
      LinearLayout settingStatistic = ViewBindings.findChildViewById(rootView, id);
      if (settingStatistic == null) {
        break missingId;
      }

      id = R.id.setting_styling;
      LinearLayout settingStyling = ViewBindings.findChildViewById(rootView, id);
      if (settingStyling == null) {
        break missingId;
      }

      id = R.id.settingsInterpretationContainer;
      LinearLayout settingsInterpretationContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsInterpretationContainer == null) {
        break missingId;
      }

      id = R.id.settingsSignInButton;
      SignInButton settingsSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSignInButton == null) {
        break missingId;
      }

      id = R.id.settingsSignInButtonTwitter;
      TextView settingsSignInButtonTwitter = ViewBindings.findChildViewById(rootView, id);
      if (settingsSignInButtonTwitter == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. Arguments must follow the
      // constructor's order: eleven of them share the LinearLayout type, so a swap would still
      // compile and bind the wrong views.
      return new StartSettingsViewBinding((ScrollView) rootView, settingAddAiCoins, settingBackup,
          settingCardBacks, settingCoinsAmount, settingDailyJournal, settingInterpretationsHistory,
          settingLoginContainer, settingRemoveAds, settingSettings, settingSignInContainer,
          settingStatistic, settingStyling, settingsInterpretationContainer, settingsSignInButton,
          settingsSignInButtonTwitter);
    }
    // The message carries the full resource name, e.g.
    // "zennetro.tarotdivinations:id/setting_backup" when that view is absent. Reordering the
    // lookups changes only which id is named when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever holding a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

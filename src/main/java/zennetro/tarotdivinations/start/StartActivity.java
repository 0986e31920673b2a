/*
 * Builds the app's home screen. It applies the saved theme, starts the ads SDK, prepares a
 * rate-the-app prompt and fills a list whose tapped row opens one of the reading screens. It also
 * copies deck options from saved settings into static flags on RunesArray, shows the card of the
 * day with tap and long-press shortcuts, schedules its notifications, and wires the settings,
 * backup, remove-ads and new-year buttons. The static showAds flag is cleared here when ads are
 * already disabled at start or are removed later through the dialog. Both the launching intent and
 * any later one delivered to this running instance go through handleIntent.
 */
package zennetro.tarotdivinations.start;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tjeannin.apprate.AppRate;

import zennetro.tarotdivinations.ChakrasSpread;
import zennetro.tarotdivinations.MainActivity;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.RelationshipSpread;
import zennetro.tarotdivinations.RunesArray;
import zennetro.tarotdivinations.ThreeRunes;
import zennetro.tarotdivinations.app.AppClass;
import zennetro.tarotdivinations.backup.BackupActivity;
import zennetro.tarotdivinations.cardofday.CardActivity;
import zennetro.tarotdivinations.cardofday.CardOfDayHelper;
import zennetro.tarotdivinations.editlist.EditListActivity;
import zennetro.tarotdivinations.freestyle.FreestyleExtensionsKt;
import zennetro.tarotdivinations.freestyle.NewFreestyleActivity;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.helpers.StylingHelper;
import zennetro.tarotdivinations.moneyspread.FinanceActivity;
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity;
import zennetro.tarotdivinations.newyear.NewYearActivity;
import zennetro.tarotdivinations.personspread.PersonSpreadActivity;
import zennetro.tarotdivinations.statistic.StatsActivity;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.ShowSettingsDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class StartActivity extends AppCompatActivity {

    public static final String sharedPrefs = "tarot_prefs";
    /**
     * Readable from other classes; it starts true, and this class only ever sets it to false.
     */
    public static Boolean showAds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so that the inflated
        // views pick it up.
        setTheme(StylingHelper.getCurrentStartTheme(StartActivity.this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        MobileAds.initialize(this);
        MobileAds.setAppVolume(0.1f);
        sharedHelper = new SharedHelper(this);

        // The dialog style follows the dark-theme setting. The buttons get null listeners, and the
        // builder is handed to AppRate rather than shown here.
        AlertDialog.Builder appRateDialog = new AlertDialog.Builder(this, SharedHelper.isDarkThemeEnabled(StartActivity.this) ?
                R.style.AlertDialogThemeDark : R.style.AlertDialogTheme)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.dialogMessage)
                .setPositiveButton(R.string.yes, null)
                .setNeutralButton(R.string.later, null)
                .setNegativeButton(R.string.no, null);
        // AppRate is told to wait for at least two launches before it prompts.
        new AppRate(this)
                .setCustomDialog(appRateDialog)
                .setMinLaunchesUntilPrompt(2)
                .init();

        listView = findViewById(R.id.listView);
        final StartActivityAdapter listViewAdapter = new StartActivityAdapter(this);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        listView.setAdapter(listViewAdapter);
        // The callback gets the tapped row index. Indices 0 to 10 map to fixed screens, so this
        // order must match the adapter's row order, and any other index does nothing. Index 9 goes
        // through a helper on EditListActivity instead of a plain intent.
        listViewAdapter.setOnItemClicked(index -> {
            switch (index) {
                case 0:
                    startActivity(i = new Intent(this, MainActivity.class));
                    break;
                case 1:
                    startActivity(i = new Intent(this, ThreeRunes.class));
                    break;
                case 2:
                    startActivity(i = new Intent(this, RelationshipSpread.class));
                    break;
                case 3:
                    startActivity(i = new Intent(this, PersonSpreadActivity.class));
                    break;
                case 4:
                    startActivity(i = new Intent(this, ChakrasSpread.class));
                    break;
                case 5:
                    startActivity(i = new Intent(this, FinanceActivity.class));
                    break;
                case 6:
                    startActivity(i = new Intent(this, NewFreestyleActivity.class));
                    break;
                case 7:
                    startActivity(i = new Intent(this, OtherSpreadsActivity.class));
                    break;
                case 8:
                    startActivity(i = new Intent(this, EditListActivity.class));
                    break;
                case 9:
                    EditListActivity.launchOnlyMajorArcana(this);
                    break;
                case 10:
                    startActivity(i = new Intent(this, StatsActivity.class));
                    break;
            }
            // The callback is a Kotlin function type, so the Java lambda has to return null to
            // stand for Unit.
            return null;
        });

        // The reversed-cards and major-arcana options are copied into static fields of RunesArray
        // on each creation of this screen.
        RunesArray.woReversed = SharedHelper.isWOReversed(this);
        RunesArray.onlyMajorArcana = SharedHelper.isOnlyMajorArcana(this);
        RoundedImageView cardOfDayImage = findViewById(R.id.startCardOfDay);
        cardOfDayImage.setImageResource(new CardOfDayHelper(this).getOverallCardResource());
        cardOfDayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StartActivity.this, CardActivity.class);
                startActivity(i);
                // Called right after startActivity so the custom enter and exit animations replace
                // the default transition.
                overridePendingTransition(R.anim.desc_in, R.anim.desc_out);
            }
        });

        cardOfDayImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent i = new Intent(StartActivity.this, NewYearActivity.class);
                startActivity(i);
                // Returning true consumes the long press, so the plain click handler does not also
                // open the card screen.
                return true;
            }
        });
        // Runs on every creation of this activity, not only on the first launch.
        CardOfDayHelper.scheduleNotifications(this);
        ImageView settingsImage = findViewById(R.id.startSettings);
        settingsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings dialog and spins the icon one full turn in 300 ms.
                new ShowSettingsDialog(StartActivity.this);
                ObjectAnimator.ofFloat(settingsImage, View.ROTATION, 0, 360)
                        .setDuration(300).start();
            }
        });
        findViewById(R.id.startBackup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, BackupActivity.class));
            }
        });
        ImageView removeAdsImage = findViewById(R.id.startRemoveAds);
        // INVISIBLE hides the icon but keeps its layout space. The listener below checks the flag
        // again at tap time, so a purchase recorded after creation only gets a toast and hides the
        // icon, without reopening the dialog.
        if (SharedHelper.isAdsDisabled(StartActivity.this)) {
            removeAdsImage.setVisibility(View.INVISIBLE);
            showAds = false;
        } else
            removeAdsImage.setOnClickListener(view -> {
                if (SharedHelper.isAdsDisabled(StartActivity.this)) {
                    ExtensionsKt.toast(StartActivity.this, getString(R.string.ads_found_purchase));
                    hideAdsIcon();
                } else if (AppClass.billingHelper.getSkuList() == null) {
                    ExtensionsKt.toast(StartActivity.this, getString(R.string.ads_error));
                } else {
                        // The helper is kept in a field so that its own callback can dismiss it
                        // after hiding the icon and clearing showAds.
                        removeAdsDialogHelper = new RemoveAdsDialogHelper(this)
                                .setOnRemovedCallback(dialog -> {
                                    hideAdsIcon();
                                    removeAdsDialogHelper.dismiss();
                                    return null;
                                });
                        removeAdsDialogHelper.show();
                }
            });
        // Opens the same screen as the long press on the card, but passes the animations as an
        // options bundle.
        findViewById(R.id.startNyView).setOnClickListener(view ->
                startActivity(new Intent(this, NewYearActivity.class),
                        ActivityOptionsCompat.makeCustomAnimation(this,
                                R.anim.desc_in, R.anim.desc_out).toBundle()));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        handleIntent(i);
    }

    // Opens the card of the day when launched from its notification
    private void handleIntent(Intent i) {
        // The extra defaults to false, so ordinary launches don't open the card screen. A
        // notification tap opens it both on a fresh start and when this activity is reused.
        if (i.getBooleanExtra("EXTRA_FROM_NOTIFY", false)) {
            startActivity(new Intent(this, CardActivity.class));
        }
    }

    RemoveAdsDialogHelper removeAdsDialogHelper = null;
    private SharedHelper sharedHelper;
    /**
     * Hides the remove-ads icon and clears the static showAds flag. It is called after a completed
     * purchase, or when a tap finds ads already disabled.
     */
    public void hideAdsIcon() {
        FreestyleExtensionsKt.invisible(findViewById(R.id.startRemoveAds));
        showAds = false;
    }

    RecyclerView listView;
    Intent i;
}

/*
 * Builds the launcher home screen: a splash screen, a fixed menu of spreads and tools, a
 * card-of-the-day image, and the routing of results from the screens it opens. onCreate installs
 * the splash screen and holds the first frame until the view model reports that its database copy
 * has finished. It then wires the list and the card image to their target screens. Screens opened
 * from the list carry request code 17, or 12 for position 13, and onActivityResult uses that code
 * to choose between promo bookkeeping and refreshing the card back. Launch intents are checked for
 * a notification flag both on first start and when the running activity receives a new intent.
 */
package zennetro.tarotdivinations.start.old;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.CardsDeck;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardofday.CardOfDayHelper;
import zennetro.tarotdivinations.cardofday.notifications.NotificationsHelper;
import zennetro.tarotdivinations.cardofday.old.CardActivity;
import zennetro.tarotdivinations.dailyjournal.view.DailyJournalActivity;
import zennetro.tarotdivinations.editlist.EditListActivity;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.learn.view.main.LearnActivity;
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity;
import zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask;
import zennetro.tarotdivinations.savereading.ReadingsActivity;
import zennetro.tarotdivinations.spreads.ChakrasSpread;
import zennetro.tarotdivinations.spreads.MainActivity;
import zennetro.tarotdivinations.spreads.RelationshipSpread;
import zennetro.tarotdivinations.spreads.ThreeRunes;
import zennetro.tarotdivinations.spreads.freestyle.NewFreestyleActivity;
import zennetro.tarotdivinations.spreads.moneyspread.FinanceActivity;
import zennetro.tarotdivinations.spreads.personspread.PersonSpreadActivity;
import zennetro.tarotdivinations.chat.ChatActivity;
import zennetro.tarotdivinations.start.fragment.spreads.NewStartAdapter;
import zennetro.tarotdivinations.statistic.StatsActivity;
import zennetro.tarotdivinations.styling.StylingActivity;
import zennetro.tarotdivinations.utils.ThemeSetter;

public class StartActivity extends AppCompatActivity {
    /**
     * Scoped to this activity by ViewModelProvider, so the same instance and its copy-done flag
     * survive a configuration change and the recreated activity does not start over.
     */
    private StartPredefinedInitTask vm;
    RoundedImageView cardOfTheDay;
    Intent launchIntent;
    RecyclerView listView;
    NewStartAdapter mainListAdapter;
    CardOfDayHelper cardOfDayHelper;
    private SharedHelper sharedHelper;
    public static final String sharedPrefs = "tarot_prefs";
    /**
     * Static, so the flag is shared by the whole process rather than by one activity instance;
     * hideAdsIcon only ever turns it off.
     */
    public static Boolean showAds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, as the splash screen library requires, so the splash is
        // attached before the activity's own window content exists.
        final SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        vm = new ViewModelProvider(this).get(StartPredefinedInitTask.class);
        setContentView(R.layout.start_spreads_view);
        final View content = findViewById(android.R.id.content);
        vm.copyDatabaseIfNeeded();
        // Returning false from onPreDraw cancels each frame, which keeps the splash screen on
        // display until the database copy reports done.
        content.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Check if the initial data is ready.
                        if (vm.isCopyDone().get()) {
                            // The content is ready; start drawing.
                            content.getViewTreeObserver().removeOnPreDrawListener(this);
                            // The listener is removed before drawing is allowed, so it does not
                            // run again on every later frame.
                            return true;
                        } else {
                            // The content is not ready; suspend.
                            return false;
                        }
                    }
                }
        );
        ThemeSetter.Companion.initAppTheme(this);
        MobileAds.initialize(this);
        // Ad audio is set to one tenth of the device volume.
        MobileAds.setAppVolume(0.1f);
        sharedHelper = new SharedHelper(this);
        listView = findViewById(R.id.listView);
        cardOfTheDay = findViewById(R.id.startCardOfDay);

        mainListAdapter = new NewStartAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listView.setAdapter(mainListAdapter);
        // The adapter reports the tapped row index; each index from 0 to 13 is mapped here to a
        // screen, and the index order must match the row order in NewStartAdapter.
        mainListAdapter.setOnClick((Integer position) -> {
            switch (position) {
                case 0:
                    launchIntent = new Intent(this, MainActivity.class);
                    break;
                case 1:
                    launchIntent = new Intent(this, ThreeRunes.class);
                    break;
                case 2:
                    launchIntent = new Intent(this, RelationshipSpread.class);
                    break;
                case 3:
                    launchIntent = new Intent(this, PersonSpreadActivity.class);
                    break;
                case 4:
                    launchIntent = new Intent(this, ChakrasSpread.class);
                    break;
                case 5:
                    launchIntent = new Intent(this, NewFreestyleActivity.class);
                    break;
                case 6:
                    launchIntent = new Intent(this, OtherSpreadsActivity.class);
                    break;
                case 7:
                    launchIntent = new Intent(this, ChatActivity.class);
                    break;
                case 8:
                    launchIntent = new Intent(this, ReadingsActivity.class);
                    break;
                case 9:
                    launchIntent = new Intent(this, LearnActivity.class);
                    break;
                case 10:
                    EditListActivity.launchSymbolismList(this);
                    break;
                case 11:
                    DailyJournalActivity.Companion.openMainScreen(this);
                    break;
                case 12:
                    launchIntent = new Intent(this, StatsActivity.class);
                    break;
                case 13:
                    launchIntent = new Intent(this, StylingActivity.class);
                    break;
            }
            // Position 13 uses request code 12, so a RESULT_OK from that screen refreshes the card
            // back. Positions 10 and 11 are opened by their own helpers and start nothing here.
            // Every other position uses code 17, which drives the promo counter in
            // onActivityResult.
            if (position == 13) {
                startActivityForResult(launchIntent, 12);
            } else {
                if (position == 10 || position == 11) {
                    // already launched by their own helpers
                } else {
                    startActivityForResult(launchIntent, 17);

                }
            }
            // The click callback is typed with a Unit result, so Java must return null.
            return null;
        });

        CardsDeck.initDeckSettings(this);
        // The helper comes from the application context, so the shared instance does not keep a
        // reference to this activity.
        cardOfDayHelper = CardOfDayHelper.getInstance(getApplicationContext());
        cardOfTheDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, CardActivity.class);
                StartActivity.this.startActivity(intent);
                StartActivity.this.overridePendingTransition(R.anim.desc_in, R.anim.desc_out);
            }
        });
        // Returning true consumes the long press, so the plain click listener does not also open
        // the card screen.
        cardOfTheDay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StartActivity.this.startActivity(new Intent(v.getContext(), LearnActivity.class));
                return true;
            }
        });
        // Define schedule rules for notifications
        NotificationsHelper.INSTANCE.scheduleNotificationsAsync(this, null, null, false);
        // Checked here for a cold start and in onNewIntent for an activity that is already
        // running, so a notification tap opens the card screen in both cases.
        handleIntent(getIntent());
        OldStartActivityExtensionKt.startCoinsListening(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cardOfTheDay != null) {
            // Runs on every resume, so the image picks up a card of the day that changed while
            // another screen was on top, for example after returning from CardActivity.
            cardOfTheDay.setImageResource(cardOfDayHelper.getOverallCardResource(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Only an intent with the boolean extra EXTRA_FROM_NOTIFY set to true opens CardActivity; if
     * the extra is missing it defaults to false and nothing happens.
     */
    private void handleIntent(Intent intent) {
        boolean isFromNotify = intent.getBooleanExtra("EXTRA_FROM_NOTIFY", false);
        if (isFromNotify) {
            startActivity(new Intent(this, CardActivity.class));
        }
    }

    public void hideAdsIcon() {
        showAds = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int START_FOR_RESULT_REQUEST = 17;
        if (requestCode == START_FOR_RESULT_REQUEST) {
            // For a return from code 17: when a promo may be shown and has not been, it is marked
            // as shown. When a promo may not be shown yet and none has been shown, the count goes
            // up. Once the promo is marked shown, both branches are skipped.
            if (sharedHelper.canShowPromo() && !sharedHelper.isPromoShowed()) {
                try {
                    sharedHelper.setPromoShowed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!sharedHelper.isPromoShowed()) {
                sharedHelper.countPromo();
            }
        } else if (requestCode == 12) {
            // Only RESULT_OK from the styling screen redraws the list's card backs; a cancelled
            // return leaves them as they are.
            if (resultCode == RESULT_OK) {
                mainListAdapter.notifyCardBackChanged();
            }
        }
    }
}

/*
 * Runs the thirteen-card person spread screen and hands view work to PersonSpreadHelper, which
 * owns the card views, the deck and the isClear flag. The pick button, card taps, menu items and
 * several result channels (history, journal, file import, card-select dialog, journal-record
 * dialog, interpretation request) all end in helper calls that fill, load, clear, save or share
 * the spread. The helper reports back through the filled and cleared callbacks set in onCreate,
 * which show or hide the interpretation button, show a hint and trigger an ad. onSaveInstanceState
 * and onCreate together keep the placed cards across recreation.
 */
package zennetro.tarotdivinations.spreads.personspread;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentResultListener;

import com.ironsource.mediationsdk.IronSource;

import zennetro.tarotdivination.core.database.models.SpreadTypes;
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardselect.CardSelectDialog;
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository;
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.history.old.contracts.HistoryActivityContract;
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository;
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretateSpreadButton;
import zennetro.tarotdivinations.interpretation.view.dialogs.request.RequestInterpretationDialog;
import zennetro.tarotdivinations.journal.contract.JournalRecordsContract;
import zennetro.tarotdivinations.journal.model.JournalLaunchModel;
import zennetro.tarotdivinations.journal.model.JournalSpreadType;
import zennetro.tarotdivinations.journal.view.edit.NewJournalRecordDialog;
import zennetro.tarotdivinations.styling.StylingHelper;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.SaveInstanceHelper;
import zennetro.tarotdivinations.utils.ads.SpreadAdRepository;
import zennetro.tarotdivinations.utils.hints.HintHelper;
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PersonSpreadActivity extends AppCompatActivity {

    PersonSpreadHelper helper;

    InterpretateSpreadButton interpretateSpreadButton;

    SpreadAdRepository interstitialAd;

    /**
     * The Activity Result API needs launchers registered before the activity starts, so both are
     * field initializers; a null history result, such as a cancelled pick, leaves the spread
     * untouched.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(new HistoryActivityContract(),
            item -> {
                if (item != null) {
                    helper.loadSpread(item, findViewById(R.id.personButtonGuess));
                }
            });

    ActivityResultLauncher<JournalLaunchModel> journalRequest = registerForActivityResult(new JournalRecordsContract(),
            item -> {
                // Only a LoadSpreadItem result is applied; any other journal result is dropped
                // without changing the spread.
                if (item instanceof LoadSpreadItem) {
                    helper.loadSpread((LoadSpreadItem) item, findViewById(R.id.personButtonGuess));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Background setup runs ahead of super.onCreate, and its callback applies the spreads
        // theme; a theme only styles views inflated after it is set, so this must stay before
        // setContentView.
        BackgroundRepository.INSTANCE.initBackground(this, () -> {
            setTheme(StylingHelper.getCurrentSpreadsTheme(this));
            return null;
        });
        super.onCreate(savedInstanceState);

        interstitialAd = new SpreadAdRepository();

        View mainView = LayoutInflater.from(PersonSpreadActivity.this)
                .inflate(R.layout.activity_person_spread, null);
        setContentView(mainView);
        ExtensionsKt.setupHomeButton(this);
        // The helper looks up the thirteen card views inside mainView, so it must exist before any
        // later step calls getImageViewArray or sets its callbacks.
        helper = new PersonSpreadHelper(this, mainView);
        Button pickButton = (Button) findViewById(R.id.personButtonGuess);
        pickButton.setBackgroundTintList(ColorStateList.valueOf(
                CardBackRepository.INSTANCE.getDarkAccentColorByCardBack(this)
        ));
        pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isClear is set true by initSpreadFilled, so a filled spread opens the
                // description flow; an unfilled one is filled at once when the card picker is
                // disabled, or else opens the card-select dialog over the card views.
                if (helper.isClear) {
                    helper.showDescriptionFlow(PersonSpreadActivity.this);
                } else if (SharedHelper.isDisableCardsPicker(PersonSpreadActivity.this)) {
                    helper.fillSpread();
                } else {
                    CardSelectDialog.Companion.show(getSupportFragmentManager(),
                            Arrays.asList(helper.getImageViewArray()));
                }
            }
        });

        interstitialAd.requestOnCreate(this);

        // restoreState rebuilds the card views and deck from the saved bundle; its callback passes
        // false so a restored reading is marked filled without being written to the cache again.
        SaveInstanceHelper.INSTANCE.restoreState(savedInstanceState, helper.cardsDeck,
                Arrays.asList(helper.getImageViewArray()), () -> {
                    helper.initSpreadFilled(false);
                    return null;
                });

        interpretateSpreadButton = findViewById(R.id.interpretateButton);
        // The answer is read from the bundle under the same key the listener is registered with;
        // only an AIAnswerModel opens the interpretation screen, which gets the spread container
        // and the spread title.
        this.getSupportFragmentManager()
                .setFragmentResultListener("interpretationRequestKey", this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        Object answer = result.getSerializable(requestKey);
                        if (answer instanceof AIAnswerModel) {
                            InterpretationsRepository.INSTANCE.launchInterpretationActivity(
                                    PersonSpreadActivity.this,
                                    (AIAnswerModel) answer,
                                    findViewById(R.id.personSpreadContainer),
                                    getString(R.string.person_start)
                            );
                        }
                    }
                });
        // The interpretation dialog receives the current title and card-name pairs built by
        // getListForFlow.
        interpretateSpreadButton.setOnClickListener(view -> RequestInterpretationDialog.Companion
                .getInstance(
                        helper.getListForFlow(this),
                        getString(R.string.person_start),
                        null,
                        false
                ).show(this)
        );

        // Filled and cleared are the helper's only ways to report state changes, so the
        // interpretation button is shown here and hidden below in step with isClear.
        helper.setOnSpreadFilled(() -> {
            interpretateSpreadButton.show();
            HintHelper.Companion.getInstance(this).showSaveLoadHint(this);
            interstitialAd.showOnSpreadFilled(this);
            return null;
        });

        helper.setOnSpreadCleared(() -> {
            interpretateSpreadButton.hide();
            return null;
        });

        // helper.saveSpread(activity, view) opens NewJournalRecordDialog; the title and
        // description entered there come back here and are written by helper.saveSpread(model) on
        // a background executor.
        NewJournalRecordDialog.Companion.injectFragmentListener(this, (item, bundle) -> {
            helper.saveSpread(item);
            return null;
        });

        // Cards chosen in the select dialog mark the spread filled with caching on, unlike the
        // restore path above.
        CardSelectDialog.Companion.injectCardsListener(this, Arrays.asList(helper.getImageViewArray()),
                () -> {
                    helper.initSpreadFilled(true);
                    return null;
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item acts and then falls through to super; only the home item returns true
        // directly.
        switch (id) {
            case R.id.spreadDescription:
                helper.showSpreadDescription(this);
                break;
            case R.id.action_save:
                helper.saveSpread(this, findViewById(R.id.personSpreadContainer));
                break;
            case R.id.clearSpread:
                helper.clearSpread();
                break;
            case R.id.history:
                historyRequest.launch(SpreadTypes.PERSON);
                break;
            case R.id.action_load:
                journalRequest.launch(new JournalLaunchModel(JournalSpreadType.PERSON, -1));
                break;
            case R.id.share:
                helper.shareSpread(findViewById(R.id.personSpreadContainer));
                break;
            case R.id.importSpread:
                ShareReadingHelper.INSTANCE.startPickSpreadIntent(this);
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only request code 737 is handled here; the decoded reading is loaded only when the
        // result is RESULT_OK and carries an intent, and then goes through the same loadSpread as
        // history and journal results.
        switch (requestCode) {
            case 737:
                if (resultCode == Activity.RESULT_OK && result != null) {
                    ShareReadingHelper.INSTANCE.decodeSpread(this, result.getData(), SpreadTypes.PERSON,
                            new Function1<LoadSpreadItem, Unit>() {
                                @Override
                                public Unit invoke(LoadSpreadItem loadSpreadItem) {
                                    helper.loadSpread(loadSpreadItem, findViewById(R.id.personButtonGuess));
                                    return null;
                                }
                            }
                    );
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The card views and isClear are stored so restoreState in onCreate can put the cards back
        // after recreation.
        SaveInstanceHelper.INSTANCE.saveSpreadState(
                outState,
                Arrays.asList(helper.getImageViewArray()),
                helper.isClear
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource is told about each resume and pause so its lifecycle follows the activity's.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}

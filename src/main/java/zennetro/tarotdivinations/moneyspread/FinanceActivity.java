/*
 * Runs a five-card money spread screen: the presenter's init wires the views, buttons and banner
 * ad, then cards are dealt one at a time by tapping empty slots or all at once with the pick
 * button. Each card's tag holds its image name, and a null tag marks an empty slot, so the tags
 * feed saving, the flow list and the description lookup. presenter.isFirstTap is the shared state:
 * it stays true while the spread is empty or partly dealt and turns false once all five are filled
 * or loaded. That flag switches both buttons and card taps between single-card and flow modes.
 * Saved rows, the history cache and imported files all restore through loadSpread, and an
 * interstitial is shown on back.
 */
package zennetro.tarotdivinations.moneyspread;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.RunesArray;
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.flow.FlowDescActivity;
import zennetro.tarotdivinations.flow.FlowDescModel;
import zennetro.tarotdivinations.helpers.AdHelper;
import zennetro.tarotdivinations.helpers.DeckHelper;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.helpers.StylingHelper;
import zennetro.tarotdivinations.models.LoadSpreadItem;
import zennetro.tarotdivinations.sqlite.SQLiteMain;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.OnHistoryClickedInterface;
import zennetro.tarotdivinations.utils.SpreadTypes;
import zennetro.tarotdivinations.utils.StaticMembers;
import zennetro.tarotdivinations.utils.TitleInputDialog;
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper;
import zennetro.tarotdivinations.utils.sharereading.ReadingSavedDialog;
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FinanceActivity extends AppCompatActivity
implements FinanceView {
    Button pickButton;
    Button descButton;
    TextView hintText;
    ImageView card1;
    ImageView card2;
    ImageView card3;
    ImageView card4;
    ImageView card5;

    String[] flowDescArray;

    ImageView[] cards;

    InterstitialAd intAd;

    /**
     * Built in the field initializer but only initialised in onCreate, because findViews needs the
     * layout set first.
     */
    FinancePresenter presenter = new FinancePresenter(this);

    SQLiteMain db = SQLiteMain.getINSTANCE(this);
    /**
     * Deck that cards are drawn from; replaced with a new instance on clearing, so the next deal
     * starts from fresh deck state.
     */
    RunesArray cardsDeck = new RunesArray();

    /**
     * A null tag means the slot is empty, so a tap deals one card into it. On a filled slot, a
     * partly dealt spread shows that card with its position text, and a complete spread opens the
     * flow at that card's index.
     */
    View.OnClickListener imageListener = view -> {
        if (view.getTag() == null) {
            fillCard((ImageView) view);
        } else {
            if (presenter.isFirstTap && view.getTag() != null) {
                String name = view.getTag().toString();
                int pos = ExtensionsKt.BRIDGE_findIndexForFlow(cards, view);
                String desc = flowDescArray[pos];
                CardDescriptionScreen.Companion_2.launch(this, name, desc);
            } else {
                FlowDescActivity.launchFlow(this, getListForFlow(), ExtensionsKt.BRIDGE_findIndexForFlow(cards, view));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(StylingHelper.getCurrentSpreadsTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_new);
        // Position texts indexed 0–4 in the same order as cards; getListForFlow reads one entry
        // per card, so the array needs at least five.
        flowDescArray = getResources().getStringArray(R.array.finance_spread_flow);

        // Calls findViews, initPickButton, initDescriptionButton and loadAd in that order, so it
        // must run after setContentView.
        presenter.init();

        // The first callback stores the loaded interstitial; if AdHelper invokes the second one,
        // the activity finishes.
        AdHelper.INSTANCE.getIntAd(this, ad -> {
            intAd = ad;
            return null;
        }, () -> {
            finish();
            return null;
        });
    }


    @Override
    public void findViews() {
        card1 = findViewById(R.id.mRuneBottomFirst);
        card2 = findViewById(R.id.mRuneBottomSecond);
        card3 = findViewById(R.id.mRuneCenterThird);
        card4 = findViewById(R.id.mRuneCenterFour);
        card5 = findViewById(R.id.mRuneTopFive);

        pickButton = findViewById(R.id.mButtonAnswer);
        descButton = findViewById(R.id.mButtonDesc);
        hintText = findViewById(R.id.mHintText);

        // This order defines positions 0–4 used by flowDescArray, getListForFlow and
        // BRIDGE_findIndexForFlow.
        cards = new ImageView[]{card1,card2,card3,card4,card5};

        initImagesListener();
    }

    @Override
    public void initPickButton() {
        pickButton.setOnClickListener(v -> {
            // While the spread is unfinished, the button deals every card, and the callback
            // switches to the filled state and caches the result. Otherwise it clears the images
            // and resets the state.
            if (presenter.isFirstTap) {
                DeckHelper.setCards(this, cards, cardsDeck, () -> {
                    initSpreadFilled(true);
                    return null;
                });
            } else {
                DeckHelper.clearSpreadCards(this, cards);
                initSpreadClearing();
            }
        });
    }

    @Override
    public void initDescriptionButton() {
        descButton.setOnClickListener(v -> {
            // Single-card mode opens the general description for this spread; the filled spread
            // opens the flow over all five positions.
            if (presenter.isFirstTap) {
                Intent intent = new Intent(this, CardDescriptionActivity.class);
                intent.putExtra("imageName", "finance");
                intent.putExtra("head_text", "");
                startActivity(intent);
            } else {
                List<FlowDescModel> list = getListForFlow();
                FlowDescActivity.launchFlow(this, list);
            }
        });
    }

    @Override
    public void showFlowButton() {
        descButton.setText(R.string.description_flow);
    }

    @Override
    public void hideFlowButton() {
        descButton.setText(R.string.description);
    }

    @Override
    public void changePickButtonTitle(boolean isShowCleanText) {
        if (isShowCleanText) {
            pickButton.setText(R.string.clear);
        } else {
            pickButton.setText(R.string.Button);
        }
    }

    @Override
    public void hideHint() {
        hintText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clearRunes() {

    }

    @Override
    public void loadAd() {
        AdView adView = findViewById(R.id.adView);
        // With ads disabled, the banner is collapsed to 1 px rather than removed.
        if (SharedHelper.isAdsDisabled(this)) {
            adView.getLayoutParams().height = 1;
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Maps card1–card5 to columns Rune–Rune5; an empty slot stores a null value.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune", (String) card1.getTag());
        cv.put("Rune2", (String) card2.getTag());
        cv.put("Rune3", (String) card3.getTag());
        cv.put("Rune4", (String) card4.getTag());
        cv.put("Rune5", (String) card5.getTag());
        return cv;
    }

    /**
     * Reads the five card names from cursor columns 2–6 at the chosen row. It passes false so the
     * restored spread is not cached again, and it closes the cursor when done.
     */
    private void loadSpread(SQLiteDatabase db, Cursor cursor, int position) {
        cursor.moveToPosition(position);
        card1.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(2)));
        card1.setTag(cursor.getString(2));
        card1.setOnClickListener(imageListener);

        card2.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(3)));
        card2.setTag(cursor.getString(3));
        card2.setOnClickListener(imageListener);

        card3.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(4)));
        card3.setTag(cursor.getString(4));
        card3.setOnClickListener(imageListener);

        card4.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(5)));
        card4.setTag(cursor.getString(5));
        card4.setOnClickListener(imageListener);

        card5.setImageResource(StaticMembers.getImageResourceByName(this, cursor.getString(6)));
        card5.setTag(cursor.getString(6));
        card5.setOnClickListener(imageListener);

        initSpreadFilled(false);
        cursor.close();
    }

    /**
     * Expects at least five names in slot order; used by the load dialog and by file import.
     */
    private void loadSpread(LoadSpreadItem spread) {
        List<String> data = spread.getData();
        card1.setImageResource(StaticMembers.getImageResourceByName(this, data.get(0)));
        card1.setTag(data.get(0));
        card1.setOnClickListener(imageListener);

        card2.setImageResource(StaticMembers.getImageResourceByName(this, data.get(1)));
        card2.setTag(data.get(1));
        card2.setOnClickListener(imageListener);

        card3.setImageResource(StaticMembers.getImageResourceByName(this, data.get(2)));
        card3.setTag(data.get(2));
        card3.setOnClickListener(imageListener);

        card4.setImageResource(StaticMembers.getImageResourceByName(this, data.get(3)));
        card4.setTag(data.get(3));
        card4.setOnClickListener(imageListener);

        card5.setImageResource(StaticMembers.getImageResourceByName(this, data.get(4)));
        card5.setTag(data.get(4));
        card5.setOnClickListener(imageListener);

        initSpreadFilled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_load:
                // The dialog is only opened when the Finance table has rows; otherwise a toast is
                // shown.
                if (db.isTableHasRows("Finance")) {
                    LoadSpreadDialog dialog = new LoadSpreadDialog(this, SpreadTypes.MONEY, true);
                    dialog.init(loadSpreadItem -> {
                        loadSpread(loadSpreadItem);
                        return null;
                    })
                    .show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved),
                            Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.action_save:
                // Saving is allowed only once the spread is filled or loaded. The returned row id
                // is passed to ReadingSavedDialog.
                if (!presenter.isFirstTap) {
                    TitleInputDialog dialog = new TitleInputDialog(this, null, null);
                    dialog.init()
                            .setPositiveCallback(title -> {
                                long id = db.saveMoneySpread(title, getCV());
                                ReadingSavedDialog readingSavedDialog = new ReadingSavedDialog(this, id, SpreadTypes.MONEY);
                                readingSavedDialog.show();
                                return null;
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to),
                            Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.history:
                final SQLiteDatabase dbRead = db.getReadableDatabase();
                // Sorting by _id descending lists the highest id first; a tapped row is restored
                // through the cursor-based loadSpread.
                StaticMembers.getHistoryDialog(this, dbRead, "SELECT  * FROM Finance_cache ORDER BY _id DESC", new OnHistoryClickedInterface() {
                    @Override
                    public void onItemClicked(Cursor cursor, int position) {
                        loadSpread(dbRead, cursor, position);
                    }
                }).show();
                return true;
            case R.id.importSpread:
                Intent selectIntent = new Intent(Intent.ACTION_GET_CONTENT);
                selectIntent.setType("*/*");
                // 737 is the request code that onActivityResult matches to decode the picked file.
                startActivityForResult(selectIntent, 737);
                return true;
            case R.id.share:
                ShareSpreadHelper shareSpreadHelper = new ShareSpreadHelper(findViewById(R.id.main_layout), SpreadTypes.THREE);
                shareSpreadHelper.share();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pairs position text i with card i's tag. Both callers run it only on a complete spread, so
     * every tag is set.
     */
    List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> list = new ArrayList<>();
        for (int i = 0; i < cards.length; i++) {
            FlowDescModel model = new FlowDescModel(flowDescArray[i], (String) cards[i].getTag());
            list.add(model);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 737 is the request code of the import picker started from the menu
        if (requestCode == 737 && resultCode == RESULT_OK && data != null) {
            ShareReadingHelper.INSTANCE.decodeSpread(this, data.getData(), SpreadTypes.MONEY, item -> {
                loadSpread(item);
                return null;
            });
        }
    }

    @Override
    public void onBackPressed(){
        // intAd stays null until the ad has loaded, in which case back proceeds with no ad.
        if (intAd != null){
            intAd.show(this);
        }
        super.onBackPressed();
    }

    /**
     * Deals one card into the tapped slot, then stops at the first empty slot. For example, the
     * third tap leaves two null tags and returns early, while the fifth finds none, so the spread
     * is marked filled and cached.
     */
    private void fillCard(ImageView view) {
        DeckHelper.setCard(view, cardsDeck);

        for (ImageView card : cards) {
            if (card.getTag() == null) {
                return;
            }
        }
        initSpreadFilled(true);
    }

    /**
     * Switches the hint and both button labels to the filled state and clears isFirstTap.
     * cacheData is true only for fresh deals, so restored spreads are not written to the cache.
     */
    private void initSpreadFilled(boolean cacheData) {
        hintText.setText(getResources().getString(R.string.see_desc));
        pickButton.setText(getString(R.string.clear));
        descButton.setText(getString(R.string.description_flow));
        presenter.isFirstTap = false;
        if (cacheData) {
            db.saveMoneySpreadCached(getCV());
        }
    }

    /**
     * Reverses initSpreadFilled. Replacing the deck here means the next deal does not continue
     * from the old deck.
     */
    private void initSpreadClearing() {
        cardsDeck = new RunesArray();
        hintText.setText("");
        pickButton.setText(getString(R.string.Button));
        descButton.setText(getString(R.string.description));
        presenter.isFirstTap = true;
    }

    /**
     * One shared listener serves all five slots and decides per view from its tag.
     */
    private void initImagesListener() {
        for (ImageView view : cards) {
            view.setOnClickListener(imageListener);
        }
    }
}

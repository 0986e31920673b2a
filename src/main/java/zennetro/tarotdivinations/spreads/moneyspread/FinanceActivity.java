/*
 * Runs a five-card money spread screen where the cards are dealt all at once by the pick button or
 * one at a time by tapping empty slots. Once all five hold a tag, the screen switches to a filled
 * state. FinancePresenter calls back into this activity during onCreate to bind the views and
 * buttons. Its isFirstTap flag is the shared state that decides what each button and card tap
 * does. Each card's tag string carries the spread's data: it is written into ContentValues for
 * saving, set from history rows, journal items or imported files, and paired by position with the
 * flow descriptions.
 */
package zennetro.tarotdivinations.spreads.moneyspread;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivination.core.database.SQLiteMain;
import zennetro.tarotdivination.core.database.models.SpreadTypes;
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem;
import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.CardsArray;
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository;
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository;
import zennetro.tarotdivinations.flow.FlowDescActivity;
import zennetro.tarotdivinations.flow.FlowDescModel;
import zennetro.tarotdivinations.helpers.AdHelper;
import zennetro.tarotdivinations.helpers.DeckHelper;
import zennetro.tarotdivinations.styling.StylingHelper;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.OnHistoryClickedInterface;
import zennetro.tarotdivinations.utils.SaveInstanceHelper;
import zennetro.tarotdivinations.utils.StaticMembers;
import zennetro.tarotdivinations.utils.TitleInputDialog;
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper;
import zennetro.tarotdivinations.utils.sharereading.ReadingSavedDialog;
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FinanceActivity extends AppCompatActivity implements FinanceView {
    /**
     * Created at field initialization with this activity as its view; its init must only run after
     * setContentView, because findViews looks up views in the inflated layout.
     */
    FinancePresenter presenter = new FinancePresenter(this);
    /**
     * The order card1 to card5 is the position index used everywhere: flowDescArray[k], the Rune
     * to Rune5 columns in getCV, and cursor columns 2 to 6 in loadSpread.
     */
    ImageView[] cards;
    ImageView card1;
    ImageView card2;
    ImageView card3;
    ImageView card4;
    ImageView card5;
    Button pickButton;
    Button descButton;
    TextView hintText;
    SQLiteMain db = SQLiteMain.getINSTANCE(this);
    CardsArray cardsDeck;
    String[] flowDescArray;
    /**
     * Holds a loaded interstitial; it is null until the ad arrives and is set back to null on
     * dismissal, so initSpreadFilled shows each loaded ad at most once.
     */
    InterstitialAd intAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate and setContentView so that a theme set by this callback
        // applies to the layout inflated below.
        BackgroundRepository.INSTANCE.initBackground(this, () -> {
            setTheme(StylingHelper.getCurrentSpreadsTheme(this));
            return null;
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_new);
        cardsDeck = new CardsArray(this);
        flowDescArray = getResources().getStringArray(R.array.finance_spread_flow);
        // presenter.init runs findViews, which builds the cards array; restoreState below wraps
        // that array with Arrays.asList, so this call has to come first.
        presenter.init();
        // The first lambda receives the loaded ad and registers a dismissal callback that clears
        // intAd; the second lambda finishes this activity.
        AdHelper.INSTANCE.getIntAd(this, interstitialAd -> {
           intAd = interstitialAd;
           interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
               @Override
               public void onAdDismissedFullScreenContent() {
                   super.onAdDismissedFullScreenContent();
                   intAd = null;
               }
           });
            return null;
        }, () -> {
            finish();
            return null;
         });

         // Restored tags put the screen straight into the filled state with save set to false, so
         // recreating the activity neither caches the spread again nor shows an ad.
         SaveInstanceHelper.INSTANCE.restoreState(savedInstanceState,
                 cardsDeck,Arrays.asList(cards), () -> {
                     initSpreadFilled(false);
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
        pickButton.setBackgroundTintList(ColorStateList.valueOf(
                CardBackRepository.INSTANCE.getDarkAccentColorByCardBack(this)));
        descButton = findViewById(R.id.mButtonDesc);
        hintText = findViewById(R.id.mHintText);
        // The array is built only after all five lookups, and its order fixes each card's
        // position.
        cards = new ImageView[] {card1, card2, card3, card4, card5};
        CardBackRepository.INSTANCE.initCardsBack(cards);
        initImagesListener();
    }

    @Override
    public void initPickButton() {
        pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isFirstTap is true, the button deals all five cards and its completion
                // marks the spread filled with saving enabled. Afterwards, the same button opens
                // the flow description for all five cards.
                if (presenter.isFirstTap) {
                    DeckHelper.setCards(FinanceActivity.this, cards,
                            cardsDeck, () -> {
                                initSpreadFilled(true);
                                return null;
                            });
                } else {
                    List<FlowDescModel> modelList = getListForFlow();
                    FlowDescActivity.launchFlow(FinanceActivity.this, modelList);
                }
            }
        });
    }

    @Override
    public void initDescriptionButton() {
        descButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the empty state this button opens the general spread description with image
                // name "finance" and an empty head text. In the filled state it clears the cards
                // and resets the deck and labels through initSpreadClearing.
                if (presenter.isFirstTap) {
                    Intent moneyDesc = new Intent(FinanceActivity.this, CardDescriptionActivity.class);
                    moneyDesc.putExtra("imageName", "finance");
                    moneyDesc.putExtra("head_text", "");
                    startActivity(moneyDesc);
                } else {
                    DeckHelper.clearSpreadCards(FinanceActivity.this, cards);
                    initSpreadClearing();
                }

            }
        });
    }

    @Override
    public void loadAd() {

    }

    @Override
    public void clearRunes() {

    }

    @Override
    public void showFlowButton() {
        pickButton.setText(R.string.description_flow);
    }

    @Override
    public void hideFlowButton() {
        descButton.setText(R.string.description);
    }

    @Override
    public void changePickButtonTitle(boolean isSpreadMixed) {
        if (isSpreadMixed) {
            descButton.setText(R.string.clear);
        } else {
            pickButton.setText(R.string.Button);
        }
    }

    @Override
    public void hideHint() {
        hintText.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps each card's tag to its column in card order, card1 to Rune through card5 to Rune5; a
     * card without a tag puts a null value in its column.
     */
    private ContentValues getCV() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Rune", (String) card1.getTag());
        contentValues.put("Rune2", (String) card2.getTag());
        contentValues.put("Rune3", (String) card3.getTag());
        contentValues.put("Rune4", (String) card4.getTag());
        contentValues.put("Rune5", (String) card5.getTag());
        return contentValues;
    }

    /**
     * Moves the cursor to the tapped row and reads the five card tags from columns 2 to 6 in card
     * order. Each view gets its image, its tag for later saving or description, and the shared
     * listener. The spread is then marked filled without saving. The cursor is closed at the end,
     * so the caller cannot reuse it after this call.
     */
    private void loadSpread(SQLiteDatabase db, Cursor c, int itemPosition) {
        c.moveToPosition(itemPosition);
        ExtensionsKt.setCardWithHardReverse(card1, DeckHelper.extractImageInt(c.getString(2)));
        card1.setTag(c.getString(2));
        card1.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(card2, DeckHelper.extractImageInt(c.getString(3)));
        card2.setTag(c.getString(3));
        card2.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(card3, DeckHelper.extractImageInt(c.getString(4)));
        card3.setTag(c.getString(4));
        card3.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(card4, DeckHelper.extractImageInt(c.getString(5)));
        card4.setTag(c.getString(5));
        card4.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(card5, DeckHelper.extractImageInt(c.getString(6)));
        card5.setTag(c.getString(6));
        card5.setOnClickListener(imageListener);
        initSpreadFilled(false);
        c.close();
    }

    /**
     * Same as the cursor version, but the tags come from the journal item's data list, which must
     * hold at least five entries: entry i goes to card i+1. The spread is marked filled without
     * saving and without an ad.
     */
    private void loadSpread(LoadSpreadItem spreadItem) {
        List<String> dataList = spreadItem.getData();
        ExtensionsKt.setCardWithHardReverse(card1, DeckHelper.extractImageInt(dataList.get(0)));
        card1.setTag(dataList.get(0));
        card1.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(card2, DeckHelper.extractImageInt(dataList.get(1)));
        card2.setTag(dataList.get(1));
        card2.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(card3, DeckHelper.extractImageInt(dataList.get(2)));
        card3.setTag(dataList.get(2));
        card3.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(card4, DeckHelper.extractImageInt(dataList.get(3)));
        card4.setTag(dataList.get(3));
        card4.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(card5, DeckHelper.extractImageInt(dataList.get(4)));
        card5.setTag(dataList.get(4));
        card5.setOnClickListener(imageListener);
        initSpreadFilled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu){
        getMenuInflater().inflate(R.menu.main, menu);
        // Return true to display menu
        return true;
    }


    @Override
    public boolean onOptionsItemSelected (final MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

            case R.id.action_load: {
                // The load dialog opens only when the Finance table has rows; otherwise a toast
                // reports that nothing is saved.
                if (db.isTableHasRows("Finance")) {
                    new LoadSpreadDialog(this, SpreadTypes.MONEY, true)
                            .init(new Function1<LoadSpreadItem, Unit>() {
                                @Override
                                public Unit invoke(LoadSpreadItem t) {
                                    loadSpread(t);
                                    return null;
                                }
                            }).setOnShareAsImage(t -> {
                                // The chosen spread is loaded into the views first, so sharing
                                // jMainLayout as an image captures that spread rather than the
                                // current one.
                                loadSpread(t);
                        new ShareSpreadHelper(findViewById(R.id.jMainLayout), SpreadTypes.MONEY)
                                .share();
                        return null;
                            })
                            .show();
                } else {
                    Toast toast18 = Toast.makeText(getApplicationContext(),
                            getResources().getString(zennetro.tarotdivinations.R.string.no_runes_saved),
                            Toast.LENGTH_LONG);
                    toast18.show();
                }

                return true;
            }
            case R.id.action_save: {
                // Saving is allowed only after the spread is filled. The title dialog's callback
                // stores the tags and passes the returned id to ReadingSavedDialog, which can also
                // share the screen.
                if (!presenter.isFirstTap) {
                    new TitleInputDialog(this, null, null, null)
                            .init().setPositiveCallback(null, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String title) {
                            long id = db.saveMoneySpread(title, getCV());

                            new ReadingSavedDialog(FinanceActivity.this, id, SpreadTypes.MONEY)
                                    .setOnShareAsImage(() -> {
                                        new ShareSpreadHelper(findViewById(R.id.jMainLayout), SpreadTypes.MONEY)
                                        .share();
                                        return null;
                                    }).show();
                            return null;
                        }
                            }).show();
                } else {
                    Toast toasts = Toast.makeText(getApplicationContext(),
                            getResources().getString(zennetro.tarotdivinations.R.string.no_data_to),
                            Toast.LENGTH_LONG);
                    toasts.show();
                }

                return true;
            }
            case R.id.history: {
                // This local db shadows the field; the history callback uses it through the
                // loadSpread(SQLiteDatabase, Cursor, int) overload.
                final SQLiteDatabase db = this.db.getReadableDatabase();
                // Newest entries come first because rows are ordered by descending _id, so list
                // position 0 is the most recent cached spread.
                String historyQuery = "SELECT  * FROM Finance_cache ORDER BY _id DESC";
                StaticMembers.getHistoryDialog(this, db, historyQuery,
                        new OnHistoryClickedInterface() {
                            @Override
                            public void onItemClicked(Cursor cursor, int position) {
                                loadSpread(db, cursor, position);
                            }
                        }).show();

                return true;
            }

            case R.id.share: {
                new ShareSpreadHelper(findViewById(R.id.jMainLayout), SpreadTypes.MONEY)
                        .share();
                return true;
            }
            case R.id.importSpread: {
                // The picked file comes back through onActivityResult, which decodes it as a money
                // spread.
                ShareReadingHelper.INSTANCE.startPickSpreadIntent(this);
                return true;
            }

            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * A card with no tag receives one dealt card. A tagged card, while isFirstTap is still true,
     * opens its single description with the flow text for its position. Once the spread is filled,
     * a tap opens the flow screen at the index BRIDGE_findIndexForFlow returns for that view.
     */
    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                fillCard((ImageView) v);
            } else {
                if ( presenter.isFirstTap) {
                    if (v.getTag() != null)
                        CardDescriptionScreen.Companion.launch(FinanceActivity.this, v.getTag().toString(),
                                flowDescArray[ExtensionsKt.BRIDGE_findIndexForFlow(cards, v)]);
                } else {
                    FlowDescActivity.launchFlow(FinanceActivity.this, getListForFlow(),
                            ExtensionsKt.BRIDGE_findIndexForFlow(cards, v));
                }
            }
        }
    };

    /**
     * Pairs flowDescArray[k] with card k's tag for k from 0 to 4, so the string array must hold at
     * least five entries; a card without a tag passes a null tag.
     */
    List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> list = new ArrayList<>();
        for (int k = 0; k < cards.length; k++) {
            list.add(new FlowDescModel(flowDescArray[k],
                    (String) cards[k].getTag()));
        }
        return list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 737 with RESULT_OK and a non-null intent is handled. The decoded
        // spread is loaded without saving, so imports are neither cached nor followed by an ad.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK
                && intent != null) {
            ShareReadingHelper.INSTANCE.decodeSpread(this, intent.getData(),
                    SpreadTypes.MONEY, t -> {
                loadSpread(t);
                return null;
            });
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    /**
     * Deals one card to the tapped view, then scans every card and stops at the first one without
     * a tag. For example, after the fourth tap one tag is still null, so nothing changes. The
     * fifth tap leaves no null tag, so the spread is marked filled and saved.
     */
    private void fillCard(ImageView image) {
        DeckHelper.setCard(image, cardsDeck);
        boolean isSpreadMixed = true;
        for (ImageView imageView: cards) {
            if (imageView.getTag() == null) {
                isSpreadMixed = false;
                break;
            }
        }

        if (isSpreadMixed) {
            initSpreadFilled(true);
        }
    }

    /**
     * save is true only for fresh deals from the pick button or the last single tap. Restored,
     * history, journal and imported spreads pass false, which skips both the cache write and the
     * interstitial.
     */
    private void initSpreadFilled(boolean save) {
        hintText.setText(getResources().getString(R.string.see_desc));
        descButton.setText(getString(R.string.clear));
        pickButton.setText(getString(R.string.description_flow));
        // Clearing this flag switches the pick button to the flow screen, the description button
        // to clearing, and card taps to the flow view.
        presenter.isFirstTap = false;

        if (save) {
            db.saveMoneySpreadCached(getCV());
            if (intAd != null) {
                intAd.show(this);
            }
        }
    }

    private void initSpreadClearing() {
        // A new CardsArray replaces the deck, so the next deal starts again from a fresh deck.
        cardsDeck = new CardsArray(this);
        hintText.setText("");
        pickButton.setText(getString(R.string.Button));
        descButton.setText(getString(R.string.description));
        presenter.isFirstTap = true;
    }

    private void initImagesListener() {
        for (ImageView imageView: cards) {
            imageView.setOnClickListener(imageListener);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved flag is the inverse of isFirstTap, so it is true exactly when the spread is
        // filled.
        SaveInstanceHelper.INSTANCE.saveSpreadState(outState,
                Arrays.asList(cards), presenter.isFirstTap ? false : true);
    }
}

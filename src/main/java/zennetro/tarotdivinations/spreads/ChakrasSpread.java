/*
 * Screen for a seven-card spread where cards are dealt all at once from the main button or one per
 * tap, then read, saved, loaded, imported, shared or restored from history. Each slot's state
 * lives in its view tag: null means empty, a string names the dealt card, and fillCard, getCV and
 * getListForFlow all read those tags. isFirstTap switches the buttons and card taps between
 * dealing mode and reading mode. initSpreadFilled moves to reading mode and caches the spread,
 * while initSpreadClearing makes a new deck and returns to dealing mode.
 */
package zennetro.tarotdivinations.spreads;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivination.core.database.SQLiteMain;
import zennetro.tarotdivination.core.database.models.SpreadTypes;
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem;
import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.CardsArray;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository;
import zennetro.tarotdivinations.flow.FlowDescActivity;
import zennetro.tarotdivinations.flow.FlowDescModel;
import zennetro.tarotdivinations.helpers.AdHelper;
import zennetro.tarotdivinations.helpers.DeckHelper;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.styling.StylingHelper;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.OnHistoryClickedInterface;
import zennetro.tarotdivinations.utils.StaticMembers;
import zennetro.tarotdivinations.utils.TitleInputDialog;
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper;
import zennetro.tarotdivinations.utils.sharereading.ReadingSavedDialog;
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper;

import java.util.ArrayList;
import java.util.List;

public class ChakrasSpread extends AppCompatActivity {

    /**
     * Stays true until every slot holds a card or a spread is loaded, then false until the main
     * button clears the spread.
     */
    boolean isFirstTap = true;
    RoundedImageView upperCenter, centerLeft, centerRight, bottomLeft, bottomCenter, bottomRight, bottomLast;
    /**
     * Ordered bottom slot first; index i is paired with titles[i] in getListForFlow and in the tap
     * handler, so the titles array needs at least seven entries.
     */
    RoundedImageView[] imageViews;
    TextView showDesc;
    Button buttonMain, buttonQ;
    Intent cardDescIntent;
    SQLiteMain mDbHelper;

    String[] titles;

    CardsArray cardsDeck;
    /**
     * Filled asynchronously by the AdHelper callback and null until then, which is why
     * onBackPressed checks it.
     */
    InterstitialAd intAd;

    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakras_spread);
        cardsDeck = new CardsArray(this);
        AdView adView = findViewById(R.id.adView);
        if (!SharedHelper.isAdsDisabled(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            // With ads disabled the banner stays in the layout but is shrunk to one pixel high.
            adView.getLayoutParams().height = 1;
        }
        
        initViews();

        // Built only after initViews, since the slot fields are still null before it.
        imageViews = new RoundedImageView[]{
                bottomLast, bottomRight, bottomCenter, bottomLeft, centerRight, centerLeft,
                upperCenter
        };

        mDbHelper = SQLiteMain.getINSTANCE(this);

        // The first callback keeps the loaded interstitial for onBackPressed; the second closes
        // this screen. Both return null as their result.
        AdHelper.INSTANCE.getIntAd(this,
                interstitialAd -> {
                    intAd = interstitialAd;
                    return null;
                }, () -> {
                    finish();
                    return null;
                });

        // Every slot starts with imageListener, and loadSpread sets it again on each slot after
        // restoring it.
        initImagesListener();
        CardBackRepository.INSTANCE.initCardsBack(imageViews);
        titles = getResources().getStringArray(R.array.chakra_runes_flow);
    }

    public void initViews() {
        upperCenter = findViewById(R.id.upperCenter);
        centerLeft = findViewById(R.id.centerLeft);
        centerRight = findViewById(R.id.centerRight);
        bottomLeft = findViewById(R.id.bottomLeft);
        bottomCenter = findViewById(R.id.bottomCenter);
        bottomRight = findViewById(R.id.bottomRight);
        bottomLast = findViewById(R.id.bottomLast);
        showDesc = findViewById(R.id.show_desc);
        buttonMain = findViewById(R.id.buttonMain);
        buttonMain.setOnClickListener(fastClickListener);
        mainLayout = findViewById(R.id.main_layout);
        buttonQ = findViewById(R.id.buttonQ);
        buttonQ.setOnClickListener(fastClickListener);

        cardDescIntent = new Intent(this, CardDescriptionActivity.class);
    }

    int imageResource(String imageName) {
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_load:
                // The load dialog opens only when the Chakras table has saved rows; otherwise the
                // user just gets a toast.
                if (mDbHelper.isTableHasRows("Chakras")) {
                    new LoadSpreadDialog(this, SpreadTypes.CHAKRAS, true)
                            .init(item1 -> {
                                loadSpread(item1);
                                return null;
                            }).show();

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.action_save:
                // Saving is allowed only in reading mode, when every slot tag holds a card, so
                // getCV does not store empty slots.
                if (!isFirstTap) {
                    new TitleInputDialog(this, null, null, null)
                            .init()
                            .setPositiveCallback(null, title -> {
                                // The id returned by the insert is handed to the confirmation
                                // dialog.
                                long insert = mDbHelper.saveChakrasSpread(title, null, getCV());
                                new ReadingSavedDialog(this, insert, SpreadTypes.CHAKRAS).show();
                                return null;
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_data_to),
                            Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.history:
                final SQLiteDatabase db = mDbHelper.getReadableDatabase();

                // The query lists cached spreads newest first; the picked row's columns 2 to 8 are
                // read back by loadSpread.
                StaticMembers.getHistoryDialog(this,
                        db,
                        "SELECT  * FROM Chakras_cache ORDER BY _id DESC",
                        new OnHistoryClickedInterface() {
                            @Override
                            public void onItemClicked(Cursor cursor, int position) {
                                loadSpread(db, cursor, position);
                            }
                        })
                        .show();
                return true;
            case R.id.importSpread:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // 737 is the request code that onActivityResult matches to run the import.
                startActivityForResult(intent, 737);
                return true;
            case R.id.share:
                new ShareSpreadHelper(mainLayout, SpreadTypes.CHAKRAS).share();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Collects the seven slot tags under their column keys, from upperCenter to bottomLast; both
     * loadSpread overloads restore slots in this same order.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune2", (String) upperCenter.getTag());
        cv.put("Rune4", (String) centerLeft.getTag());
        cv.put("Rune6", (String) centerRight.getTag());
        cv.put("Rune7", (String) bottomLeft.getTag());
        cv.put("Rune8", (String) bottomCenter.getTag());
        cv.put("Rune9", (String) bottomRight.getTag());
        cv.put("Rune10", (String) bottomLast.getTag());
        return cv;
    }

    /**
     * Restores a history row: columns 2 to 8 fill upperCenter through bottomLast, and each string
     * sets both the image and the tag. initSpreadFilled then switches to reading mode and writes
     * the spread to the cache again, and the cursor is closed after this single load.
     */
    private void loadSpread(SQLiteDatabase db, Cursor cur, int position) {
        cur.moveToPosition(position);

        ExtensionsKt.setCardWithHardReverse(upperCenter, DeckHelper.extractImageInt(cur.getString(2)));
        upperCenter.setTag(cur.getString(2));
        upperCenter.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(centerLeft, DeckHelper.extractImageInt(cur.getString(3)));
        centerLeft.setTag(cur.getString(3));
        centerLeft.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(centerRight, DeckHelper.extractImageInt(cur.getString(4)));
        centerRight.setTag(cur.getString(4));
        centerRight.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomLeft, DeckHelper.extractImageInt(cur.getString(5)));
        bottomLeft.setTag(cur.getString(5));
        bottomLeft.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomCenter, DeckHelper.extractImageInt(cur.getString(6)));
        bottomCenter.setTag(cur.getString(6));
        bottomCenter.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomRight, DeckHelper.extractImageInt(cur.getString(7)));
        bottomRight.setTag(cur.getString(7));
        bottomRight.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomLast, DeckHelper.extractImageInt(cur.getString(8)));
        bottomLast.setTag(cur.getString(8));
        bottomLast.setOnClickListener(imageListener);

        initSpreadFilled(false);

        cur.close();
    }

    /**
     * Uses the same slot order as the cursor overload, with data indices 0 to 6; a list with fewer
     * than seven entries throws IndexOutOfBoundsException.
     */
    private void loadSpread(LoadSpreadItem item) {
        List<String> data = item.getData();
        ExtensionsKt.setCardWithHardReverse(upperCenter, DeckHelper.extractImageInt(data.get(0)));
        upperCenter.setTag(data.get(0));
        upperCenter.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(centerLeft, DeckHelper.extractImageInt(data.get(1)));
        centerLeft.setTag(data.get(1));
        centerLeft.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(centerRight, DeckHelper.extractImageInt(data.get(2)));
        centerRight.setTag(data.get(2));
        centerRight.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomLeft, DeckHelper.extractImageInt(data.get(3)));
        bottomLeft.setTag(data.get(3));
        bottomLeft.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomCenter, DeckHelper.extractImageInt(data.get(4)));
        bottomCenter.setTag(data.get(4));
        bottomCenter.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomRight, DeckHelper.extractImageInt(data.get(5)));
        bottomRight.setTag(data.get(5));
        bottomRight.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomLast, DeckHelper.extractImageInt(data.get(6)));
        bottomLast.setTag(data.get(6));
        bottomLast.setOnClickListener(imageListener);

        initSpreadFilled(false);
    }


    /**
     * Pairs each slot's card with the title at the same index, so the flow runs from bottomLast up
     * to upperCenter.
     */
    private List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> list = new ArrayList<>();
        for (int i = 0; i < imageViews.length; ++i) {
            list.add(new FlowDescModel(titles[i], (String) imageViews[i].getTag()));
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An import runs only for request 737 with a successful result and a returned intent; the
        // chosen file is decoded into a spread and shown through loadSpread.
        if (requestCode == 737 && resultCode == RESULT_OK) {
            if (data != null) {
                ShareReadingHelper.INSTANCE.decodeSpread(this, data.getData(), SpreadTypes.CHAKRAS, item -> {
                    loadSpread(item);
                    return null;
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only if one has loaded, and the back navigation goes ahead
        // either way.
        if (intAd != null) {
            intAd.show(this);
        }
        super.onBackPressed();
    }

    /**
     * Deals one card to the tapped slot, then scans all slots and stops at the first empty one.
     * Only the tap that fills the seventh slot finds no null tag and reaches initSpreadFilled.
     */
    private void fillCard(ImageView view) {
        DeckHelper.setCard(view, cardsDeck);
        for (RoundedImageView v : imageViews) {
            if (v.getTag() == null) {
                return;
            }
        }
        initSpreadFilled(true);
    }

    /**
     * Switches labels to reading mode, clears isFirstTap and writes the current slot tags to the
     * cache table.
     */
    private void initSpreadFilled(boolean isAuto) {
        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(getString(R.string.clear));
        buttonQ.setText(getString(R.string.description_flow));
        isFirstTap = false;

        mDbHelper.saveChakrasSpreadCached(getCV());
    }

    /**
     * A fresh CardsArray means the next deal starts from a full deck; the caller has already
     * cleared the slot images beforehand.
     */
    private void initSpreadClearing() {
        cardsDeck = new CardsArray(this);
        showDesc.setText("");
        buttonMain.setText(getString(R.string.Button));
        buttonQ.setText(getString(R.string.description));
        isFirstTap = true;
    }

    private void initImagesListener() {
        for (RoundedImageView view : imageViews) {
            view.setOnClickListener(imageListener);
        }
    }

    View.OnClickListener fastClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In dealing mode buttonQ opens the general description of this spread, and in reading
            // mode the flow through all seven cards. buttonMain deals the whole spread or clears
            // it.
            switch (v.getId()) {
                case R.id.buttonQ:
                    if (isFirstTap) {
                        cardDescIntent.putExtra("imageName", "chakras");
                        cardDescIntent.putExtra("head_text", "");
                        startActivity(cardDescIntent);
                    } else {
                        List<FlowDescModel> list = getListForFlow();
                        FlowDescActivity.launchFlow(ChakrasSpread.this, list);
                    }
                    break;
                case R.id.buttonMain:
                    if (isFirstTap) {
                        // Reading mode is entered from the callback that DeckHelper.setCards
                        // invokes, not right after the call returns.
                        DeckHelper.setCards(ChakrasSpread.this,
                                imageViews,
                                cardsDeck,
                                () -> {
                                    ChakrasSpread.this.initSpreadFilled(true);
                                    return null;
                                });
                    } else {
                        DeckHelper.clearSpreadCards(ChakrasSpread.this,
                                imageViews);
                        ChakrasSpread.this.initSpreadClearing();
                    }
                    break;
            }
        }
    };

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty slot is dealt a card. A filled slot opens that card's own description while
            // still in dealing mode, and opens the flow at this slot's index once the spread is
            // complete.
            if ((view.getTag() == null)) {
                fillCard((ImageView) view);
            } else if (isFirstTap && (view.getTag() != null)) {
                CardDescriptionScreen.Companion.launch(ChakrasSpread.this,
                        view.getTag().toString(),
                        titles[ExtensionsKt.BRIDGE_findIndexForFlow(imageViews, view)]);
            } else {
                // Opens the full seven-card flow, starting at the index of the tapped slot.
                FlowDescActivity.launchFlow(ChakrasSpread.this,
                        getListForFlow(),
                        ExtensionsKt.BRIDGE_findIndexForFlow(imageViews, view));
            }
        }
    };

}

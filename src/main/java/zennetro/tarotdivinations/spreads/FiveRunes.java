/*
 * An Android screen that lays out five rune images, fills them from a deck, and lets the user
 * read, save, load, share or import the spread. onCreate binds the views, fixes the order of
 * imageViews and asks AdHelper for an interstitial ad. The main button deals all five at once or
 * clears them, while tapping an empty image draws one rune through fillCard. Each image's tag
 * holds its rune's name string: getCV saves the tags and both loadSpread methods restore them. The
 * isFirstTap flag is shared by every listener and menu action and tells a finished spread from an
 * unfinished one.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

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
import zennetro.tarotdivinations.styling.StylingHelper;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.StaticMembers;
import zennetro.tarotdivinations.utils.TitleInputDialog;
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper;
import zennetro.tarotdivinations.utils.sharereading.ReadingSavedDialog;
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FiveRunes extends AppCompatActivity {

    /**
     * Position labels from five_runes_flow, indexed in the same order as imageViews;
     * getListForFlow pairs titles[i] with imageViews[i], so the array needs at least five entries.
     */
    String [] titles;
    TextView showDesc;

    /**
     * True while the spread is empty or only partly filled; initSpreadFilled sets it false and
     * initSpreadClearing sets it back to true. Saving, both buttons and image taps branch on it.
     */
    boolean isFirstTap = true;
    Button buttonMain;
    Button buttonQ;
    /**
     * Source for drawn runes; initSpreadClearing replaces it with a new instance before the next
     * spread.
     */
    CardsArray cardsDeck;
    Intent cardIntent;
    ImageView imageRuneLeft;
    ImageView imageRuneCenter;
    ImageView imageRuneRight;
    ImageView imageRuneFour;
    ImageView imageRuneFive;
    /**
     * Null until AdHelper delivers an ad, and reset to null once the ad is dismissed, so
     * initSpreadFilled shows a given ad at most once.
     */
    InterstitialAd intAd;
    LinearLayout mainLayout;

    /**
     * Order is four, left, center, right, five. Titles, flow indices and card backs follow this
     * order, which differs from the column order in getCV (center, right, left, four, five).
     */
    ImageView[] imageViews;

    SQLiteMain mDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five_runes);
        cardsDeck = new CardsArray(this);
        imageRuneCenter = (ImageView) findViewById(R.id.image_rune_center);
        imageRuneRight = (ImageView) findViewById(R.id.image_rune_right);
        imageRuneLeft = (ImageView) findViewById(R.id.image_rune_left);
        imageRuneFour = (ImageView) findViewById(R.id.imageRuneFour);
        imageRuneFive = (ImageView) findViewById(R.id.imageRuneFive);

        showDesc = (TextView) findViewById(R.id.show_desc);

        buttonMain = (Button) findViewById(R.id.buttonMain);
        buttonQ = (Button) findViewById(R.id.buttonQ);

        buttonQ.setOnClickListener(mainListener);
        buttonMain.setOnClickListener(mainListener);

        mainLayout = findViewById(R.id.jMainLayout);

        cardIntent = new Intent(this, CardDescriptionActivity.class);
        mDbHelper = SQLiteMain.getINSTANCE(this);

        imageViews = new ImageView[]{imageRuneFour, imageRuneLeft, imageRuneCenter, imageRuneRight, imageRuneFive};
        titles = getResources().getStringArray(R.array.five_runes_flow);

        // When an ad arrives it is kept for the moment the spread gets filled; the second callback
        // does nothing.
        AdHelper.INSTANCE.getIntAd(this, ad -> {
            intAd = ad;
            intAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    intAd = null;
                }
            });
            return null;
        }, () -> null);

        // Every image gets the listener so a single empty position can be filled by tapping it.
        initImagesListener();
        CardBackRepository.INSTANCE.initCardsBack(imageViews);
    }



    /**
     * Looks the name up among drawables in this package; getIdentifier returns 0 when no drawable
     * has that name.
     */
    int imageResource(String imageName) {

        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_save:
                // Saving is offered only for a finished spread; otherwise a toast says there is
                // nothing to save.
                if (!isFirstTap) {
                    new TitleInputDialog(this, null, null, null).init().setPositiveCallback(null,
                            (Function1<String, Unit>) title -> {
                                // The entered title and the five tags from getCV are stored, and
                                // the returned row id is passed to the confirmation dialog.
                                long id = mDbHelper.saveFiveSpread(title, getCV());
                                new ReadingSavedDialog(FiveRunes.this, id, SpreadTypes.FIVE).show();
                                return null;
                            }).show();

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG)
                            .show();
                }


                return true;


            case R.id.action_load:
                // The load dialog opens only when the FiveRunes table has rows.
                if (mDbHelper.isTableHasRows("FiveRunes")) {
                    new LoadSpreadDialog(this, SpreadTypes.FIVE, true)
                            .init(item1 -> {
                                loadSpread(item1);
                                return null;
                            }).show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG)
                            .show();
                }
                return true;

            case R.id.history:
                SQLiteDatabase db = mDbHelper.getReadableDatabase();
                // History rows come newest first; the dialog hands back the cursor and the tapped
                // position, which loadSpread moves to.
                StaticMembers.getHistoryDialog(this, db, "SELECT  * FROM FiveRunesActivity_cache ORDER BY _id DESC", (cursor, clickedId) ->{
                    loadSpread(db, cursor, clickedId);
                }).show();
                return true;

            case R.id.share:
                new ShareSpreadHelper(mainLayout, SpreadTypes.FIVE).share();
                return true;
            case R.id.importSpread:
                ShareReadingHelper.INSTANCE.startPickSpreadIntent(this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity started from here, including the description screens, gets the desc_in
        // enter animation.
        overridePendingTransition(R.anim.desc_in, R.anim.anim_blank);
    }

    /**
     * Maps tags to columns: Rune is center, Rune2 right, Rune3 left, Rune4 four, Rune5 five. Both
     * loadSpread methods read values back in this same order.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune", (String) imageRuneCenter.getTag());
        cv.put("Rune2", (String) imageRuneRight.getTag());
        cv.put("Rune3", (String) imageRuneLeft.getTag());
        cv.put("Rune4", (String) imageRuneFour.getTag());
        cv.put("Rune5", (String) imageRuneFive.getTag());

        return cv;
    }

    /**
     * Cursor columns 2 to 6 hold Rune to Rune5 in getCV order; columns before index 2 are not
     * read. Passing false to initSpreadFilled means a restored spread is neither cached again nor
     * followed by an ad.
     */
    private void loadSpread(SQLiteDatabase db, Cursor cursor, int clickedId) {

        cursor.moveToPosition(clickedId);

        ExtensionsKt.setCardWithHardReverse(imageRuneCenter, DeckHelper.extractImageInt(cursor.getString(2)));
        imageRuneCenter.setTag(cursor.getString(2));
        imageRuneCenter.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(imageRuneRight, DeckHelper.extractImageInt(cursor.getString(3)));
        imageRuneRight.setTag(cursor.getString(3));
        imageRuneRight.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(imageRuneLeft, DeckHelper.extractImageInt(cursor.getString(4)));
        imageRuneLeft.setTag(cursor.getString(4));
        imageRuneLeft.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(imageRuneFour, DeckHelper.extractImageInt(cursor.getString(5)));
        imageRuneFour.setTag(cursor.getString(5));
        imageRuneFour.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(imageRuneFive, DeckHelper.extractImageInt(cursor.getString(6)));
        imageRuneFive.setTag(cursor.getString(6));
        imageRuneFive.setOnClickListener(imageListener);

        initSpreadFilled(false);
        // The cursor is closed here, so the history dialog's cursor cannot be reused after one
        // load.
        cursor.close();
    }

    /**
     * Entries 0 to 4 follow getCV's column order (center, right, left, four, five), so the list
     * must hold at least five values.
     */
    private void loadSpread(LoadSpreadItem cursor) {

        List<String> data = cursor.getData();

        ExtensionsKt.setCardWithHardReverse(imageRuneCenter, DeckHelper.extractImageInt(data.get(0)));
        imageRuneCenter.setTag(data.get(0));
        imageRuneCenter.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(imageRuneRight, DeckHelper.extractImageInt(data.get(1)));
        imageRuneRight.setTag(data.get(1));
        imageRuneRight.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(imageRuneLeft, DeckHelper.extractImageInt(data.get(2)));
        imageRuneLeft.setTag(data.get(2));
        imageRuneLeft.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(imageRuneFour, DeckHelper.extractImageInt(data.get(3)));
        imageRuneFour.setTag(data.get(3));
        imageRuneFour.setOnClickListener(imageListener);
        ExtensionsKt.setCardWithHardReverse(imageRuneFive, DeckHelper.extractImageInt(data.get(4)));
        imageRuneFive.setTag(data.get(4));
        imageRuneFive.setOnClickListener(imageListener);

        initSpreadFilled(false);
    }

    /**
     * Builds one page per position in imageViews order, each with its position title and the rune
     * name from the tag.
     */
    private List<FlowDescModel> getListForFlow() {
        List<FlowDescModel> list = new ArrayList<>();
        for (int i=0; i<imageViews.length; i++){
            FlowDescModel model = new FlowDescModel(titles[i], (String) imageViews[i].getTag());

            list.add(model);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another request code, a non-OK result or no returned data are ignored;
        // otherwise the picked file is decoded as a five-rune spread and loaded like a saved one.
        if (requestCode == 737 && resultCode == RESULT_OK && data != null) {
            ShareReadingHelper.INSTANCE.decodeSpread(this, data.getData(), SpreadTypes.FIVE, item -> {
                loadSpread(item);
                return null;
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * In the empty state the main button deals all five and the second button opens the spread's
     * general description; once filled they clear the spread and open the per-position flow.
     */
    View.OnClickListener mainListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buttonMain:
                    if (isFirstTap) {
                        // initSpreadFilled(true) runs in the completion callback, so caching and
                        // the ad come after dealing.
                        DeckHelper.setCards(FiveRunes.this, imageViews, cardsDeck, () -> {
                            initSpreadFilled(true);
                            return null;
                        });
                    } else {
                        // Views are cleared first, then state and labels are reset and a fresh
                        // deck is built.
                        DeckHelper.clearSpreadCards(FiveRunes.this, imageViews);
                        initSpreadClearing();
                    }
                    break;
                case R.id.buttonQ:

                    if (isFirstTap) {
                        // Opens the general description for the five_runes key with an empty
                        // header; the overridden startActivity adds the animation.
                        cardIntent.putExtra("imageName", "five_runes");
                        cardIntent.putExtra("head_text", "");
                        startActivity(cardIntent);
                    } else {
                        List<FlowDescModel> list = getListForFlow();
                        FlowDescActivity.launchFlow(FiveRunes.this, list);
                    }
                    break;
            }
        }
    };

    /**
     * Three cases: an empty image draws a rune, a filled image in an unfinished spread shows that
     * rune alone, and a finished spread opens the flow at the tapped position.
     */
    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getTag() == null) {
                fillCard((ImageView) view);
            } else {

                if (isFirstTap && view.getTag() != null) {
                    // The title comes from the tapped view's index in imageViews, so for example
                    // the center image (index 2) gets titles[2].
                    CardDescriptionScreen.Companion.launch(FiveRunes.this, view.getTag().toString(), titles[ExtensionsKt.BRIDGE_findIndexForFlow(imageViews, view)]);
                } else {
                    FlowDescActivity.launchFlow(FiveRunes.this, getListForFlow(), ExtensionsKt.BRIDGE_findIndexForFlow(imageViews, view));
                }
            }
        }
    };

    /**
     * Draws a rune into one image, then checks all five tags. For example, after the third tap two
     * images are still untagged, so the loop returns early; the fifth tap falls through to
     * initSpreadFilled(true), which caches the spread and may show the ad.
     */
    private void fillCard(ImageView imageView) {
        DeckHelper.setCard(imageView, cardsDeck);

        for (ImageView image : imageViews) {
            if (image.getTag() == null){
                return;
            }
        }

        initSpreadFilled(true);
    }

    /**
     * Switches the labels to the filled state. saveCache is true only for freshly drawn spreads;
     * loaded ones pass false so the cache and the ad are skipped.
     */
    private void initSpreadFilled(boolean saveCache) {
        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(getString(R.string.clear));
        buttonQ.setText(getString(R.string.description_flow));

        isFirstTap = false;
        if (saveCache) {
            mDbHelper.saveFiveSpreadCached(getCV());
            if (intAd!=null) {
                intAd.show(this);
            }
        }

    }

    /**
     * Restores the empty-state labels and flag, and builds a new deck for the next spread.
     */
    private void initSpreadClearing() {
        cardsDeck = new CardsArray(this);


        showDesc.setText("");
        buttonMain.setText(getString(R.string.Button));
        buttonQ.setText(getString(R.string.description));
        isFirstTap = true;
    }

    private void initImagesListener (){
        for(ImageView imageView : imageViews){
            imageView.setOnClickListener(imageListener);
        }
    }
}

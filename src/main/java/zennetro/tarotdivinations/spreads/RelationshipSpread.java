/*
 * Runs a ten-card relationship tarot spread screen: the player deals cards by tapping each slot,
 * through a picker dialog or automatically, then opens descriptions, interpretations, sharing and
 * journal saving. Every slot is an ImageView whose tag holds the card string, and a null tag marks
 * an empty slot. The isFirstTap flag records whether the spread is still unfinished:
 * initSpreadFilled clears it and initSpreadClearing sets it again, and menu actions, taps and
 * saved state all branch on it. Cards reach the slots from dealing, from instance-state restore,
 * or from history, journal or imported readings, which all go through loadSpread.
 */
package zennetro.tarotdivinations.spreads;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentResultListener;

import com.ironsource.mediationsdk.IronSource;

import zennetro.tarotdivination.core.database.SQLiteMain;
import zennetro.tarotdivination.core.database.models.SpreadTypes;
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem;
import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.CardsArray;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.app.AppClass;
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.cardselect.CardSelectDialog;
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository;
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository;
import zennetro.tarotdivinations.flow.FlowDescActivity;
import zennetro.tarotdivinations.flow.FlowDescModel;
import zennetro.tarotdivinations.helpers.DeckHelper;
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
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper;
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import td.cardanimations.repository.CardAnimationsRepository;

public class RelationshipSpread extends AppCompatActivity {

    LinearLayout mainLayout;
    Button buttonMain;
    TextView showDesc;
    SQLiteMain mDbHelper;
    CardsArray cardsDeck;
    Intent descriptionIntent;
    ImageView upperLeft, upperCenter, upperRight,
                centerLeft, centerCenter, centerRight, bottomLeft,
                bottomCenter, bottomRight, bottomLast;
    /**
     * Flow order of the slots: index i here pairs with titles[i] in getListForFlow and
     * imageListener. This order differs from the column order used by getCV and loadSpread.
     */
    ImageView[] imageViews;
    String[] titles;
    SpreadAdRepository interstitialAd;

    /**
     * True until every slot holds a card. Save, share, the main button and card taps all check it
     * to choose their behaviour.
     */
    boolean isFirstTap = true;

    InterpretateSpreadButton interpretateSpreadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView, because a theme set after
        // the layout is inflated would not restyle the views already created.
        BackgroundRepository.INSTANCE.initBackground(this, () -> {
            setTheme(StylingHelper.getCurrentSpreadsTheme(this));
            return null;
        });

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship_spread);
        interstitialAd = new SpreadAdRepository();
        ExtensionsKt.setupHomeButton(this);
        cardsDeck = new CardsArray(this);
        initViews();
        mDbHelper = SQLiteMain.getINSTANCE(this);
        // Built only after initViews has assigned the fields, otherwise the array would hold
        // nulls. Its order fixes which title each slot gets.
        imageViews = new ImageView[]{upperLeft,centerLeft,bottomLeft,upperRight,centerRight,bottomRight, upperCenter, centerCenter, bottomCenter,bottomLast};
        //Interstitial Ad
        interstitialAd.requestOnCreate(this);
        initImagesListener();
        titles = getResources().getStringArray(R.array.relationships_tarot_flow);
        CardBackRepository.INSTANCE.initCardsBack(imageViews);
        // A restored spread is marked filled with isNewFilled false, so it is neither cached again
        // nor followed by an interstitial.
        SaveInstanceHelper.INSTANCE.restoreState(savedInstanceState, cardsDeck, Arrays.asList(imageViews), () -> {
            initSpreadFilled(false);
            return null;
        });
        getSupportFragmentManager().setFragmentResultListener("interpretationRequestKey", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // The interpretation result is stored under the request key itself. Any value
                // other than an AIAnswerModel is ignored.
                Serializable data = result.getSerializable(requestKey);
                if (data instanceof AIAnswerModel) {
                    InterpretationsRepository.INSTANCE.launchInterpretationActivity(RelationshipSpread.this, (AIAnswerModel) data, mainLayout, getString(R.string.relationship_spread));
                }
            }
        });
        interpretateSpreadButton.setOnClickListener((v) -> {
            RequestInterpretationDialog.Companion.getInstance(getListForFlow(),
                    getString(R.string.relationship_spread), null,false).show(RelationshipSpread.this);
        });
        NewJournalRecordDialog.Companion.injectFragmentListener(this, (createModel, args)->{
            // The journal insert runs on the shared executor rather than the UI thread. The card
            // tags are read by getCV inside that background task.
            AppClass.executor.execute(()->
                 mDbHelper.saveRelationshipSpread(createModel.getTitle(), createModel.getDescription(), getCV())
                    );
            return null;
        });
        // Once the picker dialog has put cards into the slots, the spread counts as newly filled,
        // which caches it and shows the interstitial.
        CardSelectDialog.Companion.injectCardsListener(this, Arrays.asList(imageViews), ()->{
            initSpreadFilled(true);
            return null;
        });
    }
    /**
     * Looks up every slot and control from the inflated layout, so it must run after
     * setContentView. It also tints the main button to match the selected card back.
     */
    public void initViews(){

        upperLeft = (ImageView)findViewById(R.id.upper_left);
        upperCenter = (ImageView)findViewById(R.id.upper_center);
        upperRight = (ImageView)findViewById(R.id.upper_right);

        centerLeft = (ImageView)findViewById(R.id.center_left);
        centerCenter = (ImageView)findViewById(R.id.center_center);
        centerRight = (ImageView)findViewById(R.id.center_right);

        bottomLeft = (ImageView)findViewById(R.id.bottom_left);
        bottomCenter = (ImageView)findViewById(R.id.bottom_center);
        bottomRight = (ImageView)findViewById(R.id.bottom_right);
        bottomLast = (ImageView)findViewById(R.id.bottom_last);

        showDesc = (TextView)findViewById(R.id.show_desc);

        buttonMain = (Button)findViewById(R.id.buttonMain);
        buttonMain.setBackgroundTintList(ColorStateList.valueOf(CardBackRepository.INSTANCE.getDarkAccentColorByCardBack(this)));
        buttonMain.setOnClickListener(mainListener);
        mainLayout = findViewById(R.id.jMainLayout);
        interpretateSpreadButton = findViewById(R.id.interpretateButton);
        descriptionIntent = new Intent(RelationshipSpread.this, CardDescriptionActivity.class);

    }

    /**
     * Resolves a drawable resource id by its name. Resources.getIdentifier returns 0 when no
     * drawable has that name.
     */
    int imageResource(String imageName) {
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Both launchers are registered as field initializers during construction, because the
     * Activity Result API rejects registration once the activity has started. A null history
     * result leaves the spread unchanged.
     */
    ActivityResultLauncher<SpreadTypes> historyRequest = registerForActivityResult(new HistoryActivityContract(), item -> {
        if(item != null) {
            loadSpread(item);
        }
    });
    ActivityResultLauncher<JournalLaunchModel> journalRequest = registerForActivityResult(new JournalRecordsContract(), record ->{
        // Only LoadSpreadItem results are loaded. Any other record type is ignored.
        if(record instanceof LoadSpreadItem){
            loadSpread((LoadSpreadItem) record);
        }
    });

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_load:{
                journalRequest.launch(new JournalLaunchModel(JournalSpreadType.RELATIONSHIPS, -1));
                return true;
            }
            case R.id.action_save:{
                // While the spread is unfinished there is nothing to save, so a toast is shown
                // instead of the journal dialog.
                if (isFirstTap) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
                }else{
                   NewJournalRecordDialog.Companion.show(getSupportFragmentManager(), null);
                }
                return true;
            }
            case R.id.history: {
                historyRequest.launch(SpreadTypes.RELATIONSHIPS);
                return true;
            }
            case R.id.clearSpread: {
                // The views are cleared first, then the state is reset, which returns the main
                // button and the slot taps to dealing mode.
                DeckHelper.clearSpreadCards(this, imageViews);
                initSpreadClearing();
                return true;
            }
            case R.id.share:{
                if (isFirstTap) {
                    ExtensionsKt.showReadingNotFilledMessage(this);
                } else {
                    new ShareSpreadHelper(mainLayout, SpreadTypes.RELATIONSHIPS).shareWithText(getString(R.string.relationship_spread), getListForFlow(), false);
                }
                return true;
            }
            case R.id.spreadDescription: {
                // The same description screen serves every spread, selected by the image name. An
                // empty head_text is passed explicitly.
                descriptionIntent.putExtra("imageName", "relationship");
                descriptionIntent.putExtra("head_text", "");
                startActivity(descriptionIntent);
                return true;
            }

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.importSpread:
                ShareReadingHelper.INSTANCE.startPickSpreadIntent(this);
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Every launch through startActivity, such as the spread description, gets the custom slide-in
     * transition.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.desc_in, R.anim.anim_blank);
    }

    View.OnClickListener mainListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first tap deals the cards, automatically when the picker is disabled in settings
            // or else through the selection dialog. Once the spread is filled, the button opens
            // the flow description of all ten positions.
            if (v.getId() == R.id.buttonMain) {
                if (isFirstTap) {
                    if(SharedHelper.isDisableCardsPicker(RelationshipSpread.this)) {
                        DeckHelper.setCards(RelationshipSpread.this, imageViews, cardsDeck, () -> {
                            initSpreadFilled(true);
                            return null;
                        });
                    }else{
                        CardSelectDialog.Companion.show(getSupportFragmentManager(), Arrays.asList(imageViews));
                    }
                } else {
                    FlowDescActivity.launchFlow(RelationshipSpread.this, getListForFlow());
                }
            }
        }
    };
    /**
     * Packs the ten card tags into columns Rune to Rune10 in row order: upper row left to right,
     * then centre row, then bottom row, then bottomLast. Empty slots put null values, and a tag
     * that is not a String throws ClassCastException.
     */
    private ContentValues getCV() {
        ContentValues cv = new ContentValues();
        cv.put("Rune", (String) upperLeft.getTag());
        cv.put("Rune2", (String) upperCenter.getTag());
        cv.put("Rune3", (String) upperRight.getTag());
        cv.put("Rune4", (String) centerLeft.getTag());
        cv.put("Rune5", (String) centerCenter.getTag());
        cv.put("Rune6", (String) centerRight.getTag());
        cv.put("Rune7", (String) bottomLeft.getTag());
        cv.put("Rune8", (String) bottomCenter.getTag());
        cv.put("Rune9", (String) bottomRight.getTag());
        cv.put("Rune10", (String) bottomLast.getTag());
        return cv;
    }
    private void loadSpread(LoadSpreadItem data) {
        // The list must hold at least ten entries, or get throws IndexOutOfBoundsException. Entry
        // i goes to the slot that getCV writes to column Rune(i+1), so a saved row loads back into
        // the same positions.
        List<String> cards = data.getData();
        ExtensionsKt.setCardWithHardReverse(upperLeft, DeckHelper.extractImageInt(cards.get(0)));
        upperLeft.setTag(cards.get(0));
        // The tap listener is attached again on each slot after its tag is set, so tapping a
        // loaded card opens its description instead of dealing.
        upperLeft.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(upperCenter, DeckHelper.extractImageInt(cards.get(1)));
        upperCenter.setTag(cards.get(1));
        upperCenter.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(upperRight, DeckHelper.extractImageInt(cards.get(2)));
        upperRight.setTag(cards.get(2));
        upperRight.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(centerLeft, DeckHelper.extractImageInt(cards.get(3)));
        centerLeft.setTag(cards.get(3));
        centerLeft.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(centerCenter, DeckHelper.extractImageInt(cards.get(4)));
        centerCenter.setTag(cards.get(4));
        centerCenter.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(centerRight, DeckHelper.extractImageInt(cards.get(5)));
        centerRight.setTag(cards.get(5));
        centerRight.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomLeft, DeckHelper.extractImageInt(cards.get(6)));
        bottomLeft.setTag(cards.get(6));
        bottomLeft.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomCenter, DeckHelper.extractImageInt(cards.get(7)));
        bottomCenter.setTag(cards.get(7));
        bottomCenter.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomRight, DeckHelper.extractImageInt(cards.get(8)));
        bottomRight.setTag(cards.get(8));
        bottomRight.setOnClickListener(imageListener);

        ExtensionsKt.setCardWithHardReverse(bottomLast, DeckHelper.extractImageInt(cards.get(9)));
        bottomLast.setTag(cards.get(9));
        bottomLast.setOnClickListener(imageListener);
        // Loaded readings are marked filled without caching or an ad, like restored state.
        initSpreadFilled(false);
    }

    /**
     * Pairs each slot's title with its card tag in the imageViews order. Untagged slots give a
     * null card, and titles must hold at least as many entries as there are slots.
     */
    private List<FlowDescModel> getListForFlow(){
        List<FlowDescModel> flowDescList = new ArrayList<>();
        for (int i = 0; i < imageViews.length; i ++){
            flowDescList.add(new FlowDescModel(titles[i], (String) imageViews[i].getTag()));
        }
        return flowDescList;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results with request code 737 that carry data. The decoded
        // reading goes through loadSpread, so it needs the same ten cards.
        if(requestCode == 737 && resultCode == RESULT_OK && data != null){
            ShareReadingHelper.INSTANCE.decodeSpread(this, data.getData(),
                    SpreadTypes.RELATIONSHIPS, new Function1<LoadSpreadItem, Unit>() {
                        @Override
                        public Unit invoke(LoadSpreadItem LoadSpreadItem) {
                            loadSpread(LoadSpreadItem);
                            return null;
                        }
                    });
        }
    }
    /**
     * Deals a card into one slot with an animation. The first callback gives haptic feedback and
     * the second places the card, then checks whether the spread is complete.
     */
    private void fillCard(ImageView imageView) {
        CardAnimationsRepository.Companion.animateCard(imageView, () -> {
            DeckHelper.invokeHapticFeedback(this);
            return null;
        }, () -> {
            DeckHelper.setCardWithoutAnimation(imageView, cardsDeck);
            // Returns early while any slot is still empty. For example, after nine of ten taps one
            // tag is still null, and only the tenth tap reaches initSpreadFilled(true).
            for (ImageView views : imageViews) {
                if(views.getTag() == null) {
                    return null;
                }
            }
            initSpreadFilled(true);
            return null;
        }, null);
    }
    /**
     * Switches the screen into filled mode: description labels, the interpretation button and
     * isFirstTap false. Only a newly dealt spread (isNewFilled true) is written to the cache and
     * shows the interstitial, while restored or loaded spreads skip both. The save and load hint
     * is requested every time.
     */
    private void initSpreadFilled(boolean isNewFilled) {
        showDesc.setText(getResources().getString(R.string.see_desc));
        buttonMain.setText(getString(R.string.description_flow));
        isFirstTap = false;
        interpretateSpreadButton.show();
        if (isNewFilled) {
            mDbHelper.saveRelationshipSpreadCached(getCV());
            interstitialAd.showOnSpreadFilled(this);
        }
        HintHelper.Companion.getInstance(this).showSaveLoadHint(this);
    }
    private void initSpreadClearing() {
        // Replaces the deck so the next deal starts from a fresh CardsArray and not from the one
        // the cleared cards were drawn from.
        cardsDeck = new CardsArray(this);
        showDesc.setText("");
        buttonMain.setText(getString(R.string.Button));
        interpretateSpreadButton.hide();
        isFirstTap = true;
    }
    private void initImagesListener() {
        for(ImageView views : imageViews) {
            views.setOnClickListener(imageListener);
        }
    }

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty slot deals a card. A filled slot opens the single-card description while
            // the spread is still incomplete, and the flow view at that slot's index once all ten
            // are dealt.
            if(v.getTag() == null) {
                fillCard((ImageView)v);
            } else {
                if(isFirstTap && v.getTag()!= null) {
                    CardDescriptionScreen.Companion.launch(RelationshipSpread.this, v.getTag().toString(),
                            titles[ExtensionsKt.BRIDGE_findIndexForFlow(imageViews, v)]);
                } else {
                   FlowDescActivity.launchFlow(RelationshipSpread.this, getListForFlow(), ExtensionsKt.BRIDGE_findIndexForFlow(imageViews, v));
                }
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes whether the spread is filled, the inverse of isFirstTap, along with the slot
        // views, so that restoreState can later decide whether to call initSpreadFilled.
        SaveInstanceHelper.INSTANCE.saveSpreadState(outState, Arrays.asList(imageViews), !isFirstTap);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The IronSource ad SDK is told about resume and pause so that its lifecycle follows this
        // activity.
        IronSource.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}

/*
 * Holds the person spread's thirteen card views and the deck they are drawn from, and moves the
 * spread between empty and filled. Cards arrive by tapping empty slots, by a full random fill, or
 * by loading a saved list; each path ends in initSpreadFilled, which sets isClear, runs the filled
 * callback and optionally caches the cards. Each card view's tag holds its card name, and a null
 * tag marks an empty slot. Position in imageViewArray links each card to its title in titles, to
 * cursor column i + 2, and to entry i of a loaded list.
 */
package zennetro.tarotdivinations.spreads.personspread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zennetro.tarotdivination.core.database.SQLiteMain;
import zennetro.tarotdivination.core.database.models.SpreadTypes;
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem;
import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.CardsArray;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.app.AppClass;
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository;
import zennetro.tarotdivinations.flow.FlowDescActivity;
import zennetro.tarotdivinations.flow.FlowDescModel;
import zennetro.tarotdivinations.helpers.DeckHelper;
import zennetro.tarotdivinations.journal.model.JournalEditModel;
import zennetro.tarotdivinations.journal.view.edit.NewJournalRecordDialog;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.StaticMembers;
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import td.cardanimations.repository.CardAnimationsRepository;

class PersonSpreadHelper {

    /**
     * imageViewArray lists these in the order One to Thirteen, and that order, not the lookup
     * order in the constructor, fixes every index used for titles, loading and saving.
     */
    private final ImageView
            runeOne,
            runeTwo,
            runeThree,
            runeFour,
            runeFive,
            runeSix,
            runeSeven,
            runeEight,
            runeNine,
            runeTen,
            runeEleven,
            runeTwelve,
            runeThirteen;
    Button pickButton;
    TextView hintText;

    private final Intent intent;
    private final ImageView[] imageViewArray;
    private final SQLiteMain db;

    private Activity context;

    CardsArray cardsDeck;

    String[] titles;

    /**
     * Set true by initSpreadFilled and false by initSpreadClearing; sharing, journal saving and
     * the description flow all check it.
     */
    Boolean isClear = false;

    /**
     * Both callbacks are assigned by the owning activity and are null-checked before each invoke.
     */
    Function0<Void> onSpreadFilled = null;

    Function0<Void> onSpreadCleared = null;

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on an empty slot draws the next card into it; on a filled slot it opens the
            // full flow at that position once the spread is filled, or otherwise the single card
            // description titled by that position.
            if (v.getTag() == null) {
                fillCard((ImageView) v);
            } else {
                if (isClear || v.getTag() == null) {
                    FlowDescActivity.launchFlow(
                            v.getContext(),
                            getListForFlow(v.getContext()),
                            ExtensionsKt.BRIDGE_findIndexForFlow(imageViewArray, v)
                    );
                } else {
                    CardDescriptionScreen.Companion.launch(
                            context,
                            v.getTag().toString(),
                            titles[ExtensionsKt.BRIDGE_findIndexForFlow(imageViewArray, v)]
                    );
                }
            }
        }
    };

    PersonSpreadHelper(Activity context, View rootView) {
        // Cards are drawn from this deck until initSpreadClearing replaces it with a new
        // CardsArray.
        cardsDeck = new CardsArray(context);
        runeTwelve = rootView.findViewById(R.id.person_twelve);
        runeTwo = rootView.findViewById(R.id.person_two);
        runeThree = rootView.findViewById(R.id.person_third);
        runeFour = rootView.findViewById(R.id.person_four);
        runeFive = rootView.findViewById(R.id.person_five);
        runeSix = rootView.findViewById(R.id.person_six);
        runeSeven = rootView.findViewById(R.id.person_seven);
        runeEight = rootView.findViewById(R.id.person_eight);
        runeNine = rootView.findViewById(R.id.person_nine);
        runeTen = rootView.findViewById(R.id.person_ten);
        runeEleven = rootView.findViewById(R.id.person_eleven);
        runeOne = rootView.findViewById(R.id.person_one);
        runeThirteen = rootView.findViewById(R.id.person_thirteen);

        pickButton = (Button) rootView.findViewById(R.id.personButtonGuess);
        hintText = (TextView) rootView.findViewById(R.id.personTip);

        // One intent is reused by showSpreadDescription; its extras use fixed keys, so each call
        // overwrites them.
        intent = new Intent(rootView.getContext(), CardDescriptionActivity.class);

        imageViewArray = new ImageView[]{runeOne, runeTwo, runeThree, runeFour, runeFive, runeSix, runeSeven,
                runeEight, runeNine, runeTen, runeEleven, runeTwelve, runeThirteen};

        db = SQLiteMain.getINSTANCE(rootView.getContext());

        initImagesListener();

        this.context = context;
        // titles is indexed like imageViewArray, so getListForFlow and the card listener need at
        // least thirteen entries here.
        titles = context.getResources().getStringArray(R.array.person_spread_flow);

        CardBackRepository.INSTANCE.initCardsBack(imageViewArray);
    }

    ImageView[] getImageViewArray() {
        return imageViewArray;
    }

    public void setOnSpreadCleared(Function0<Void> onSpreadCleared) {
        this.onSpreadCleared = onSpreadCleared;
    }

    public void setOnSpreadFilled(Function0<Void> onSpreadFilled) {
        this.onSpreadFilled = onSpreadFilled;
    }

    void fillSpread() {
        // An unfilled spread gets all its cards from DeckHelper and is then marked filled with
        // caching; an already filled spread opens the description flow instead.
        if (!isClear) {
            DeckHelper.setCards(context, imageViewArray, cardsDeck, () -> {
                initSpreadFilled(true);
                return null;
            });
        } else {
            showDescriptionFlow(context);
        }
    }

    void showSpreadDescription(Activity context) {
        intent.putExtra("imageName", "person");
        intent.putExtra("head_text", context.getString(R.string.person_start));

        context.startActivity(intent);
    }

    /**
     * Clearing the views comes first, then the state reset, which also swaps in a new deck.
     */
    void clearSpread() {
        DeckHelper.clearSpreadCards(context, imageViewArray);
        initSpreadClearing();
    }

    void showDescriptionFlow(Activity context) {
        FlowDescActivity.launchFlow(
                context,
                getListForFlow(context)
        );
    }

    /**
     * Unfilled positions yield null, so a partial spread gives a flow list with null card names.
     */
    private String[] getImagesFlowArray() {
        return new String[]{
                (String) runeOne.getTag(),
                (String) runeTwo.getTag(),
                (String) runeThree.getTag(),
                (String) runeFour.getTag(),
                (String) runeFive.getTag(),
                (String) runeSix.getTag(),
                (String) runeSeven.getTag(),
                (String) runeEight.getTag(),
                (String) runeNine.getTag(),
                (String) runeTen.getTag(),
                (String) runeEleven.getTag(),
                (String) runeTwelve.getTag(),
                (String) runeThirteen.getTag()
        };
    }

    void shareSpread(View rootView) {
        if (isClear) {
            ShareSpreadHelper helper = new ShareSpreadHelper(rootView, SpreadTypes.PERSON);
            helper.shareWithText(
                    rootView.getContext().getString(R.string.person_start),
                    getListForFlow(rootView.getContext()),
                    false
            );
        } else {
            ExtensionsKt.showReadingNotFilledMessage(rootView.getContext());
        }
    }

    /**
     * The database write runs on AppClass.executor, so the caller returns before the spread is
     * stored.
     */
    void saveSpread(JournalEditModel model) {
        AppClass.executor.execute(() ->
                db.savePersonSpread(
                        model.getTitle(),
                        model.getDescription(),
                        imageViewArray
                )
        );
    }

    /**
     * The dialog result reaches saveSpread(JournalEditModel) through the listener the activity
     * injects; an unfilled spread only shows a toast.
     */
    void saveSpread(AppCompatActivity activity, View rootView) {
        if (isClear) {
            NewJournalRecordDialog.Companion.show(activity.getSupportFragmentManager(), null);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_data_to),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void loadSpread(SQLiteDatabase sqLiteDatabase,
                            Button loadButton,
                            Cursor query,
                            int position) {
        // The cursor is moved to the given row and closed at the end, so the caller must not use
        // it afterwards.
        query.moveToPosition(position);

        String imageName;

        for (int i = 0; i < imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            // Card names start at column 2: view 0 reads column 2 and view 12 reads column 14.
            imageName = query.getString(i + 2);
            ExtensionsKt.setCardWithHardReverse(imageView, DeckHelper.extractImageInt(imageName));
            imageView.setTag(imageName);
            imageView.setOnClickListener(imageListener);
        }

        initSpreadFilled(false);
        query.close();
    }

    void loadSpread(LoadSpreadItem item, Button loadButton) {
        List<String> spread = item.getData();

        // Entry i of the list goes to view i, so the list needs at least thirteen entries or get
        // throws.
        for (int i = 0; i < imageViewArray.length; i++) {
            ImageView imageView = imageViewArray[i];
            String imageName = spread.get(i);
            ExtensionsKt.setCardWithHardReverse(imageView, DeckHelper.extractImageInt(imageName));
            imageView.setTag(imageName);
            imageView.setOnClickListener(imageListener);
        }

        // Loaded readings are marked filled without caching, as with a state restore.
        initSpreadFilled(false);
    }

    List<FlowDescModel> getListForFlow(Context context) {
        List<FlowDescModel> itemsList = new ArrayList<>();
        String[] imageNames = getImagesFlowArray();
        String name;

        for (int i = 0; i < imageNames.length; i++) {
            name = imageNames[i];
            // Example: titles[0] pairs with runeOne's tag and titles[12] with runeThirteen's.
            itemsList.add(new FlowDescModel(titles[i], name));
        }

        return itemsList;
    }

    private void fillCard(ImageView view) {
        // One callback gives haptic feedback; the other places a card drawn from cardsDeck, and
        // the third argument is left null.
        CardAnimationsRepository.Companion.animateCard(
                view,
                () -> {
                    DeckHelper.invokeHapticFeedback(view.getContext());
                    return null;
                },
                () -> {
                    DeckHelper.setCardWithoutAnimation(view, cardsDeck);

                    // The loop returns early while any slot still has no tag, so only the card
                    // that fills the last empty slot marks the spread filled and caches it.
                    for (ImageView vp : imageViewArray)
                        if (vp.getTag() == null)
                            return null;

                    initSpreadFilled(true);

                    return null;
                },
                null
        );
    }

    void initSpreadFilled(boolean cache) {
        // Shows the see-description hint and relabels the pick button, which the activity then
        // treats as the description-flow button because isClear is now true.
        hintText.setText(context.getResources().getString(R.string.see_desc));
        pickButton.setText(context.getString(R.string.description_flow));
        isClear = true;

        if (onSpreadFilled != null) {
            onSpreadFilled.invoke();
        }

        // cache is true only for fresh draws (random fill, tapping the last slot, card-select
        // dialog); restores and loads pass false.
        if (cache) {
            db.savePersonSpreadCached(imageViewArray);
        }
    }

    private void initSpreadClearing() {
        // A new CardsArray replaces the drawn-from deck before the hint, button label and flag are
        // reset.
        cardsDeck = new CardsArray(context);
        hintText.setText("");
        pickButton.setText(context.getString(R.string.Button));
        isClear = false;

        if (onSpreadCleared != null) {
            onSpreadCleared.invoke();
        }
    }

    private void initImagesListener() {
        // Every card view shares the one listener, which decides per tap from its tag and isClear.
        for (ImageView image : imageViewArray) {
            image.setOnClickListener(imageListener);
        }
    }
}

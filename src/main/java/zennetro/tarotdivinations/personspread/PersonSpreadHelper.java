/*
 * Holds the state of one person spread: thirteen ImageViews whose tag carries a card name, with a
 * null tag meaning empty, a deck to draw from, and an isClear flag that drives button labels and
 * description behaviour. Cards are dealt all at once by fillSpread or one at a time by tapping an
 * empty view, and both paths end in initSpreadFilled with caching. Loading from a saved record, a
 * history row or an imported item writes the tags directly and marks the spread filled without
 * caching. Position i in imageViewArray, the titles array and the stored columns describe the same
 * place in the spread.
 */
package zennetro.tarotdivinations.personspread;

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

import androidx.annotation.NonNull;

import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.RunesArray;
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.flow.FlowDescActivity;
import zennetro.tarotdivinations.flow.FlowDescModel;
import zennetro.tarotdivinations.helpers.DeckHelper;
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

import java.util.ArrayList;
import java.util.List;

class PersonSpreadHelper {
    private final ImageView runeOne;
    private final ImageView runeTwo;
    private final ImageView runeThree;
    private final ImageView runeFour;
    private final ImageView runeFive;
    private final ImageView runeSix;
    private final ImageView runeSeven;
    private final ImageView runeEight;
    private final ImageView runeNine;
    private final ImageView runeTen;
    private final ImageView runeEleven;
    private final ImageView runeTwelve;
    private final ImageView runeThirteen;
    Button pickButton;
    Button descButton;
    TextView hintText;
    String[] titles;
    /**
     * True until every view holds a card; it selects between dealing and clearing, between the
     * general and flow descriptions, and blocks saving an empty spread.
     */
    private Boolean isClear = true;
    private Activity context;
    /**
     * Reused for the general description screen; its extras are overwritten on each launch.
     */
    private final Intent intent;
    /**
     * The order here defines each card's position index for titles, database columns and the flow
     * start index.
     */
    private final ImageView[] imageViewArray;

    /**
     * Replaced with a new RunesArray on each clear so the next deal starts from a new deck.
     */
    RunesArray cardsDeck = new RunesArray();

    private final SQLiteMain db;

    PersonSpreadHelper(Activity context, View view) {
        runeOne = view.findViewById(R.id.personOne);
        runeTwo = view.findViewById(R.id.personTwo);
        runeThree = view.findViewById(R.id.personThird);
        runeFour = view.findViewById(R.id.personFour);
        runeFive = view.findViewById(R.id.personFive);
        runeSix = view.findViewById(R.id.personSix);
        runeSeven = view.findViewById(R.id.personSeven);
        runeEight = view.findViewById(R.id.personEight);
        runeNine = view.findViewById(R.id.personNine);
        runeTen = view.findViewById(R.id.personTen);
        runeEleven = view.findViewById(R.id.personEleven);
        runeTwelve = view.findViewById(R.id.personTwelve);
        runeThirteen = view.findViewById(R.id.personThirteen);

        pickButton = view.findViewById(R.id.personButtonGuess);
        descButton = view.findViewById(R.id.personButtonDesc);
        hintText = view.findViewById(R.id.personTip);

        intent = new Intent(view.getContext(), CardDescriptionActivity.class);

        imageViewArray = new ImageView[]{runeOne, runeTwo, runeThree, runeFour, runeFive, runeSix, runeSeven, runeEight,
                runeNine, runeTen, runeEleven, runeTwelve, runeThirteen};

        db = SQLiteMain.getINSTANCE(view.getContext());

        // Set before context is assigned, which works because imageListener reads context only
        // when a click happens.
        initImagesListener();

        this.context = context;

        // Indexed by position, so it needs at least thirteen entries for getListForFlow and the
        // single-card launch.
        titles = context.getResources().getStringArray(R.array.person_spread_flow);
    }

    void fillSpread() {
        // Acts as a toggle: an empty spread is dealt in full and marked filled with caching when
        // dealing finishes; a filled one is cleared and its labels reset.
        if (isClear) {
            DeckHelper.setCards(context, imageViewArray, cardsDeck, () -> {
                initSpreadFilled(true);
                return null;
            });
        } else {
            DeckHelper.clearSpreadCards(context, imageViewArray);
            initSpreadClearing();
        }
    }

    void showSpreadDescription(Activity context) {
        // Before dealing, the general spread description opens; after dealing, a flow walks
        // through each placed card.
        if (isClear) {
            intent.putExtra("imageName", "person");
            intent.putExtra("head_text", context.getString(R.string.person_start));
            context.startActivity(intent);
        } else {
            showDescriptionFlow(context);
        }
    }

    void showDescriptionFlow(Activity activity) {
        FlowDescActivity.launchFlow(activity, getListForFlow(activity));
    }

    /**
     * One entry per view in imageViewArray order; any empty position gives null.
     */
    private String[] getImagesFlowArray() {
        return new String[]{(String) runeOne.getTag(), (String) runeTwo.getTag(), (String) runeThree.getTag(),
                (String) runeFour.getTag(), (String) runeFive.getTag(), (String) runeSix.getTag(), (String) runeSeven.getTag(),
                (String) runeEight.getTag(), (String) runeNine.getTag(), (String) runeTen.getTag(), (String) runeEleven.getTag(),
                (String) runeTwelve.getTag(), (String) runeThirteen.getTag()};
    }

    void shareSpread(View view) {
        new ShareSpreadHelper(view, SpreadTypes.PERSON).share();
    }

    void saveSpread(Context context) {
        // Saving is allowed only when filled; the row id from savePersonSpread is passed to the
        // confirmation dialog.
        if (!isClear) {
            new TitleInputDialog(context, null, null).init().setPositiveCallback(title -> {
                long id = db.savePersonSpread(title, imageViewArray);

                new ReadingSavedDialog(context, id, SpreadTypes.PERSON).show();
                return null;
            }).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
        }
    }

    void loadSpread(Button button) {
        Context context = button.getContext();

        // The dialog opens only if the Person table has saved rows; otherwise a toast explains
        // there is nothing to load.
        if (db.isTableHasRows("Person")) {
            new LoadSpreadDialog(context, SpreadTypes.PERSON, true).init(item -> {
                loadSpread(item, button);
                return null;
            }).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
        }
    }

    private void loadSpread(SQLiteDatabase dbCached, Button button, Cursor cursor, int position) {
        // Moves to the tapped history row; for example, the first view reads column 2 and the
        // thirteenth reads column 14.
        cursor.moveToPosition(position);
        for (int i = 0; i < imageViewArray.length; i++) {
            ImageView image = imageViewArray[i];
            // Card names start at the third column of the row
            String string = cursor.getString(i + 2);
            image.setImageResource(StaticMembers.getImageResourceByName(button.getContext(), string));
            image.setTag(string);
            // The listener is set again so taps on loaded cards open descriptions.
            image.setOnClickListener(imageListener);
        }

        // Passes false because the history row is already stored, so no duplicate cache row is
        // written; the cursor is closed once read.
        initSpreadFilled(false);
        cursor.close();
    }

    void loadSpread(LoadSpreadItem item, Button button) {
        List<String> data = item.getData();

        for (int i = 0; i < imageViewArray.length; i++) {
            ImageView image = imageViewArray[i];
            // The item's data must hold at least thirteen names, with entry i belonging to view i.
            String string = data.get(i);
            image.setImageResource(StaticMembers.getImageResourceByName(button.getContext(), string));
            image.setTag(string);
            image.setOnClickListener(imageListener);
        }

        initSpreadFilled(false);
    }

    void showHistoryDialog(Button button, Button descButton) {
        SQLiteDatabase dbCached = db.getReadableDatabase();
        // Newest history entries come first because rows are ordered by _id descending.
        StaticMembers.getHistoryDialog(button.getContext(), dbCached, "SELECT  * FROM Person_cache ORDER BY _id DESC", new OnHistoryClickedInterface() {
            @Override
            public void onItemClicked(@NonNull Cursor cursor, int i) {
                loadSpread(dbCached, button, cursor, i);
                descButton.setText(R.string.description_flow);
            }
        }).show();
    }

    View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping an empty view draws a single card into it. A card in a spread that is not
            // yet complete opens its own description with its position title. Once the spread is
            // complete, the flow opens starting at that card's index.
            if (view.getTag() == null) {
                fillCard((ImageView) view);
            } else {
                if (isClear && view.getTag() != null) {
                    CardDescriptionScreen.Companion.launch(context, view.getTag().toString(), titles[ExtensionsKt.findIndexForFlow(imageViewArray, view)]);
                } else {
                    FlowDescActivity.launchFlow(view.getContext(), getListForFlow(view.getContext()), ExtensionsKt.findIndexForFlow(imageViewArray, view));
                }
            }
        }
    };

    List<FlowDescModel> getListForFlow(Context context) {
        List<FlowDescModel> models = new ArrayList<>();

        // This local array holds card names and hides the titles field, so this.titles below is
        // needed to get the position titles.
        String[] titles = getImagesFlowArray();

        for (int i = 0; i < titles.length; i++) {
            // Pairs position title i with the card name at position i, so the list order follows
            // imageViewArray.
            FlowDescModel model = new FlowDescModel(this.titles[i], titles[i]);
            models.add(model);
        }

        return models;
    }

    private void fillCard(ImageView view) {
        DeckHelper.setCard(view, cardsDeck);

        // After each single draw, the views are scanned for any empty one; when the last gap is
        // filled, the spread is marked filled and cached, the same as a full deal.
        boolean isFilled = true;
        for (ImageView imageView : imageViewArray) {
            if (imageView.getTag() == null) {
                isFilled = false;
                break;
            }
        }

        if (isFilled) {
            initSpreadFilled(true);
        }
    }

    private void initSpreadFilled(boolean needSave) {
        hintText.setText(context.getResources().getString(R.string.see_desc));
        pickButton.setText(context.getString(R.string.clear));
        descButton.setText(context.getString(R.string.description_flow));
        isClear = false;

        // needSave is true only for freshly dealt spreads, so loaded spreads never add history
        // rows.
        if (needSave) {
            db.savePersonSpreadCached(imageViewArray);
        }
    }

    private void initSpreadClearing() {
        cardsDeck = new RunesArray();

        // Resets the hint and both labels to their pre-deal state, matching isClear being true.
        hintText.setText("");
        pickButton.setText(context.getString(R.string.Button));
        descButton.setText(context.getString(R.string.description));
        isClear = true;
    }

    private void initImagesListener() {
        for (ImageView image : imageViewArray) {
            // Every view shares one listener, which decides by tag and isClear what a tap does.
            image.setOnClickListener(imageListener);
        }
    }
}

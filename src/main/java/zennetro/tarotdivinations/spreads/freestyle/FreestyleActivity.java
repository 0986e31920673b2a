/*
 * Runs a freestyle tarot board where the user drags a blank card onto a frame container, and each
 * drop places a card image from a CardsDeck at the drop point with the current rotation. Placed
 * cards share one click listener that opens CardDescriptionActivity with the card's tag as the
 * image name. The options menu can clear the board, share a cropped snapshot as a file, save card
 * names, positions and rotations to a SQLite Freestyle table as delimited strings, or load a saved
 * row back. The fields count, runesArray, currentRotation and cursor are state that the drag
 * handlers, the menu actions and the dialogs all read and reset.
 */
package zennetro.tarotdivinations.spreads.freestyle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivination.core.database.SQLiteMain;
import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.CardsDeck;
import zennetro.tarotdivinations.CustomCursorAdapter;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.styling.StylingHelper;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.StaticMembers;
import zennetro.tarotdivinations.utils.TitleInputDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FreestyleActivity extends AppCompatActivity {
    /**
     * Drop target for drags and parent of every placed card; clear and load empty it before
     * rebuilding.
     */
    FrameLayout mainContainer;
    TextView dragText;
    ImageView blankRune;
    SQLiteMain mDbHelper;
    Cursor cursor;
    /**
     * Number of cards placed so far; a drop adds one, clear and load reset it, and it is compared
     * with maxCount to decide whether the blank card comes back.
     */
    int count = 0;
    int arrayCount = 0;
    /**
     * Source of card images for new drops; clear and load replace it with a fresh deck.
     */
    CardsDeck runesArray = new CardsDeck();
    Random rand = new Random();
    String imageSrc;
    View.OnClickListener imageListener;
    /**
     * Computed once from the deck built at field initialisation, so it stays fixed when runesArray
     * is replaced later.
     */
    final int maxCount = runesArray.getCardsCount();
    /**
     * Rotation in degrees for the blank card and for each newly dropped card, kept in 45-degree
     * steps from 0 to 315.
     */
    int currentRotation = 0;
    ImageView rotateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the inflated layout
        // would not use it.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freestyle);

        mainContainer = (FrameLayout) findViewById(R.id.frame_container);
        dragText = (TextView) findViewById(R.id.textview_drag);
        mDbHelper = SQLiteMain.getINSTANCE(this);
        arrayCount = runesArray.size();
        blankRune = (ImageView) findViewById(R.id.blank_rune);
        rotateButton = findViewById(R.id.fsRotateButton);

        // Must run after mainContainer and blankRune are looked up, because it attaches listeners
        // to both.
        initDraggableView();

        // Shared by dropped and loaded cards; it relies on each card's tag holding its drawable
        // name.
        imageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                Intent i = new Intent(FreestyleActivity.this, CardDescriptionActivity.class);
                i.putExtra("imageName", tag);
                StaticMembers.startActivityWithFade(FreestyleActivity.this, i);
            }
        };

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateBlankRune();
            }
        });


    }

    /**
     * Picks an index from 0 to max - 1 and stores its name in imageSrc, so nextInt returning 7
     * gives "img7"; Random.nextInt throws if max is not positive.
     */
    int randomImage(int max) {
        int i = rand.nextInt(max);
        imageSrc = "img" + i;
        return i;
    }

    /**
     * Resolves a drawable by name at runtime; getIdentifier returns 0 when no drawable has that
     * name.
     */
    int imageResource(String imageName) {
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.freestyle_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clear) {
            // Clear runs a 300 ms fade out and then a 300 ms fade in, and the board is reset at
            // the midpoint while the container is invisible.
            Animator fadeOut = ObjectAnimator.ofFloat(mainContainer, View.ALPHA, 1f, 0f).setDuration(300);

            fadeOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Resetting count and the deck here, in onAnimationEnd, keeps the old cards on
                    // screen until the fade out finishes.
                    mainContainer.removeAllViews();
                    count = 0;
                    runesArray = new CardsDeck();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            Animator fadeIn = ObjectAnimator.ofFloat(mainContainer, View.ALPHA, 0f, 1f).setDuration(300);

            AnimatorSet set = new AnimatorSet();
            set.playSequentially(fadeOut, fadeIn);
            set.start();

            // Brings the blank card back right away and undoes its rotation if it was hidden or
            // turned.
            if (blankRune.getVisibility() == View.INVISIBLE || blankRune.getVisibility() == View.GONE || blankRune.getRotation() != 0) {
                currentRotation = 0;
                blankRune.setRotation(0);
                animateBlankRuneAppear();
            }
            return true;
        }else if(id == R.id.action_share_freestyle){
            // The drawing cache provides the snapshot of the board and is turned off again once it
            // has been copied.
            mainContainer.setDrawingCacheEnabled(true);

            Bitmap b;

            try {
                // crop trims the transparent border around the cards; if it throws
                // IllegalArgumentException, the uncropped snapshot is shared instead.
                Bitmap preProcessedImage = Bitmap.createBitmap(mainContainer.getDrawingCache());
                b = crop(preProcessedImage);
            }catch (IllegalArgumentException exc){
                exc.printStackTrace();
                b = Bitmap.createBitmap(mainContainer.getDrawingCache());
            }

            mainContainer.setDrawingCacheEnabled(false);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);

            sendIntent.setType("image/jpeg");

            File f = null;


            try {
                // Written to the app-specific pictures directory, with the current time in the
                // name so each share gets its own file.
                f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tarot_image_"+System.currentTimeMillis()+".png");
                FileOutputStream fOut = new FileOutputStream(f);
                b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "zennetro.tarotdivinations.provider", f));
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
            return true;
        }
        // Unlike clear and share, save and load do not return true here; they fall through to the
        // super call at the end.
        if (id == R.id.action_save) {

            // This local count is the number of child views and hides the field of the same name
            // inside this block.
            int count = mainContainer.getChildCount();
            View v = null;

            String toDB = "", rotationToDB = "";

            // Only ImageView children are stored; a card tagged img3 at x 120.5, y 300.0 with
            // rotation 45 adds "img3__;__120.5__;__300.0__:__" to toDB and "45.0__;__" to
            // rotationToDB.
            for (int i = 0; i < count; i++) {
                v = mainContainer.getChildAt(i);
                if (v instanceof ImageView) {
                    toDB += toStringData(v);
                    rotationToDB += v.getRotation() + "__;__";
                }
            }

            // An empty board shows a toast instead of opening the title dialog.
            if (!toDB.equals("")) {
                String finalToDB = toDB;
                String finalRotationToDB = rotationToDB;
                // The callback receives the title typed by the user, and the row is written only
                // when that callback runs.
                new TitleInputDialog(this, null, null, null).init()
                        .setPositiveCallback(null, new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String s) {
                                SQLiteDatabase db = mDbHelper.getWritableDatabase();

                                // Creates the table on first save; only Names, Rune and rotation
                                // are filled, and the other columns keep their defaults.
                                db.execSQL("CREATE TABLE IF NOT EXISTS Freestyle (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT, rotation TEXT DEFAULT NULL, my_interpretation TEXT DEFAULT NULL, date INTEGER, ai_interpretation_id TEXT DEFAULT NULL )");

                                ContentValues values = new ContentValues();

                                values.put("Names", s);
                                values.put("Rune", finalToDB);
                                values.put("rotation", finalRotationToDB);

                                db.insert("Freestyle", null, values);
                                return null;
                            }
                        }).show();
            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();

        } else if (id == R.id.action_load) {
            final SQLiteDatabase db = mDbHelper.getReadableDatabase();
            // Newest saves come first because rows are ordered by descending _id.
            cursor = db.rawQuery("SELECT  * FROM Freestyle ORDER BY _id DESC", null);
            AlertDialog.Builder b;
            // The dialog opens only when at least one saved row exists.
            if (cursor.moveToFirst()) {
                b = new AlertDialog.Builder(this, SharedHelper.isDarkThemeEnabled(this) ? R.style.AlertDialogThemeDark : R.style.AlertDialogTheme);
                b.setTitle(getResources().getString(R.string.saved));
                b.setMessage(getResources().getString(R.string.long_click));

                final ListView modeList = new ListView(this);

                CustomCursorAdapter adapter = new CustomCursorAdapter(this, cursor, false);
                modeList.setAdapter(adapter);

                b.setView(modeList);

                final Dialog dialog = b.create();
                dialog.show();

                // A long click deletes the row whose _id the adapter reports as the item id, then
                // requeries and rebinds the list.
                modeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        String idString = String.valueOf(id);

                        db.execSQL("DELETE FROM Freestyle WHERE _id = '" + idString + "'");

                        // Reassigning the field means a later click reads positions from this
                        // refreshed cursor, which has no ORDER BY.
                        cursor = db.rawQuery("SELECT  * FROM Freestyle", null);

                        CustomCursorAdapter adapter = new CustomCursorAdapter(getApplicationContext(), cursor, false);
                        modeList.setAdapter(adapter);

                        return true;
                    }
                });

                modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Loading replaces the board, so cards, deck and count are reset before
                        // the saved ones are rebuilt.
                        mainContainer.removeAllViews();
                        runesArray = new CardsDeck();
                        count = 0;
                        cursor.moveToPosition(position);
                        // Column 2 is Rune and column 3 is rotation, following the column order in
                        // the CREATE TABLE statement; rows saved without rotations leave d null.
                        String string = cursor.getString(2);
                        String stringRotation = null;
                        if (!cursor.isNull(3)) {
                            stringRotation = cursor.getString(3);
                        }

                        // String.split drops trailing empty strings, so the final "__:__" after
                        // the last card does not add an empty entry.
                        List<String> l = Arrays.asList(string.split("__:__"));
                        List<String> d = null;
                        if (stringRotation != null) {
                            d = Arrays.asList(stringRotation.split("__;__"));
                        }

                        count = l.size();

                        for (int i = 0; i < l.size(); i++) {

                            // Each entry splits into name, x and y, in the order toStringData
                            // writes them; entry i is matched with rotation i in d.
                            List<String> b = Arrays.asList(l.get(i).split("__;__"));
                            ImageView ten = new ImageView(getApplicationContext());
                            ten.setImageResource(imageResource(b.get(0)));

                            runesArray.removeDublicate(b.get(0));
                            ten.setX(Float.parseFloat(b.get(1)));
                            ten.setY(Float.parseFloat(b.get(2)));
                            if (d != null) {
                                ten.setRotation(Float.parseFloat(d.get(i)));
                            }
                            ten.setTag(b.get(0));
                            ten.setOnClickListener(imageListener);
                            mainContainer.addView(ten);

                            // Layout params exist only after addView, so the size is copied from
                            // the blank card at this point.
                            ten.getLayoutParams().height = blankRune.getHeight();
                            ten.getLayoutParams().width = blankRune.getWidth();
                        }

                        // The cursor is closed once the board is rebuilt, and the dialog closes
                        // with it.
                        cursor.close();
                        dialog.dismiss();
                    }
                });
            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fades the blank card in from fully transparent over 300 ms.
     */
    private void animateBlankRuneAppear() {
        blankRune.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(blankRune, View.ALPHA, 0f, 1f).setDuration(300).start();
    }

    String toStringData(View view) { //Creating a String of all data about tag and X and Y position of image for SQLITE database

        String string = "";
        // getTag() must be non-null here; "__;__" separates fields and "__:__" ends a record,
        // matching the splits used when loading.
        string += view.getTag().toString() + "__;__";
        string += view.getX() + "__;__" + view.getY() + "__:__";


        return string;
    }

    /**
     * Finds the bounding box of non-transparent pixels by comparing whole rows, then whole
     * columns, with a line of transparent pixels; for a 100x80 bitmap whose content covers rows 10
     * to 69 and columns 5 to 94, the result is 90x60 starting at (5, 10).
     */
    public Bitmap crop(Bitmap bitmap) {
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();

        // TOP LEFT CORNER
        int smallX = 0;
        int smallY = 0;

        // Reference row of transparent pixels, compared with each row read from the bitmap.
        int[] blackLine = new int[imgWidth];
        Arrays.fill(blackLine, Color.TRANSPARENT);
        int[] tempLine = new int[imgWidth];
        // first non-empty row from the top; stays 0 if every row is empty
        for (int i = 0; i < imgHeight; i++) {
            bitmap.getPixels(tempLine, 0, imgWidth, 0, i, imgWidth, 1);
            if (!Arrays.equals(blackLine, tempLine)) {
                smallY = i;
                break;
            }
        }

        // BOTTOM RIGHT CORNER
        int bigX = imgWidth - 1;
        int bigY = imgHeight - 1;

        // The scan stops above smallY, so if every row is transparent bigY stays at the last row.
        for (int i = bigY; i > smallY; i--) {
            bitmap.getPixels(tempLine, 0, imgWidth, 0, i, imgWidth, 1);
            if (!Arrays.equals(blackLine, tempLine)) {
                bigY = i;
                break;
            }
        }

        // calculate height so we can use smaller arrays
        int adjHeight = bigY - smallY;

        // Column buffers are sized to the trimmed height, so the column checks only cover rows
        // from smallY to bigY.
        blackLine = new int[adjHeight + 1];
        Arrays.fill(blackLine, Color.TRANSPARENT);
        tempLine = new int[adjHeight + 1];

        for (int i = 0; i < imgWidth; i++) {
            bitmap.getPixels(tempLine, 0, 1, i, smallY, 1, adjHeight + 1);
            if (!Arrays.equals(blackLine, tempLine)) {
                smallX = i;
                break;
            }
        }

        for (int i = bigX; i > smallX; i--) {
            bitmap.getPixels(tempLine, 0, 1, i, smallY, 1, adjHeight + 1);
            if (!Arrays.equals(blackLine, tempLine)) {
                bigX = i;
                break;
            }
        }

        // Width and height are inclusive spans, hence the + 1 on both.
        return Bitmap.createBitmap(bitmap, smallX, smallY, bigX - smallX + 1, adjHeight + 1);
    }

    private void logData(String message) {
        Log.d("tarot_free", message);
    }

    /**
     * Every activity started from here, including the share chooser and card descriptions, plays
     * this enter and exit transition.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.desc_in, R.anim.anim_blank);
    }

    private void initDraggableView() {
        mainContainer.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Hiding the blank card leaves only the drag shadow visible while the drag is
                    // in progress.
                    case DragEvent.ACTION_DRAG_STARTED:
                        blankRune.setVisibility(View.INVISIBLE);
                        break;

                    // On the first drop the hint text is hidden; the new card is added with the
                    // blank card's width and height.
                    case DragEvent.ACTION_DROP:
                        if (dragText.getVisibility() == View.VISIBLE)
                            dragText.setVisibility(View.GONE);

                        View view = getDraggedCard(event);

                        mainContainer.addView(view, blankRune.getWidth(), blankRune.getHeight());
                        count++;
                        // Once count reaches maxCount, the blank card stays hidden and no further
                        // drag can start from it.
                        if (count < maxCount) {
                            animateBlankRuneAppear();
                        }
                        break;

                    case DragEvent.ACTION_DRAG_ENDED:
                        // A drag released outside the container brings the blank card back.
                        if (!event.getResult())
                            blankRune.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
                // Returning true, including for ACTION_DRAG_STARTED, keeps the container receiving
                // later drag events such as the drop.
                return true;
            }
        });

        // A drag begins on touch down with no clip data; the drop handler uses only the event's
        // coordinates.
        blankRune.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Instantiate the blank rune image drag shadow object.
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

                        // startDragAndDrop needs API 24 and later, and older devices use startDrag
                        // instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            v.startDragAndDrop(null, shadowBuilder, null, 0);
                        } else {
                            v.startDrag(null, shadowBuilder, null, 0);
                        }

                        break;
                }
                return true;
            }
        });
    }

    /**
     * Builds the card for a drop, centred on the drop point: a drop at (400, 600) with a 200x300
     * blank card puts its top-left corner at (300, 450).
     */
    private View getDraggedCard(DragEvent event) {
        RoundedImageView view = new RoundedImageView(this);

        ExtensionsKt.log("Original Width: " + Resources.getSystem().getDisplayMetrics().widthPixels + " Original Height: " + Resources.getSystem().getDisplayMetrics().heightPixels);

        view.setScaleType(ImageView.ScaleType.FIT_XY);

        view.setX(event.getX() - blankRune.getWidth() / 2f);
        view.setY(event.getY() - blankRune.getHeight() / 2f);
        view.setCornerRadius(StaticMembers.convertDpToPixel(4f));
        view.setOnClickListener(imageListener);
        // The image name comes from the current deck and is also stored as the tag, which is what
        // the click, save and share paths rely on.
        String img = runesArray.getImage();
        view.setTag(img);
        view.setImageResource(imageResource(img));
        // Fades the new card from 0.4 to full opacity after its first layout, then removes this
        // listener so later layout passes do not replay the fade.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.4f, 1f).setDuration(300).start();
                view.removeOnLayoutChangeListener(this);
            }
        });
        // The card takes the rotation the blank card shows at drop time.
        view.setRotation(currentRotation);
        return view;
    }

    /**
     * Each press adds 45 degrees, giving 0, 45, up to 315, and the press after 315 wraps back to
     * 0.
     */
    private void rotateBlankRune() {
        currentRotation += 45;

        if (currentRotation >= 360) {
            currentRotation = 0;
        }

        blankRune.setRotation(currentRotation);
    }

}

/*
 * Lets the user build a free-form tarot layout by dragging the blank card onto a container. Each
 * drop places a new card image from runesArray at the drop point, using the current rotation, and
 * tapping a placed card opens its description. The options menu can clear the layout, share a
 * cropped snapshot as a PNG, save the cards' image names, positions and rotations as delimited
 * strings in the Freestyle table, or load a saved row back by rebuilding the views. The fields
 * count, runesArray and currentRotation are shared state that clear, load, drop and rotate each
 * reset or read.
 */
package zennetro.tarotdivinations.freestyle;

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

import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.CustomCursorAdapter;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.RunesArray;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.helpers.StylingHelper;
import zennetro.tarotdivinations.sqlite.SQLiteMain;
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
     * Number of cards placed so far; each drop compares it with maxCount, and clear and load reset
     * it.
     */
    int count = 0;
    int arrayCount = 0;
    /**
     * Source of card image names for drops; it is replaced with a new instance whenever the layout
     * is cleared or loaded.
     */
    RunesArray runesArray = new RunesArray();
    Random rand = new Random();
    /**
     * Read once, at construction, from the first runesArray, so later replacements of runesArray
     * do not change it.
     */
    final int maxCount = runesArray.getCardsCount();
    TextView dragText;
    String imageSrc;
    SQLiteMain mDbHelper;
    ImageView blankRune;
    /**
     * Cursor over the saved Freestyle rows; it is replaced after each delete so that item clicks
     * read the current list.
     */
    Cursor cursor;
    FrameLayout mainContainer;
    View.OnClickListener imageListener;
    ImageView rotateButton;
    /**
     * Rotation in degrees, applied to the blank card and copied to each newly dropped card.
     */
    int currentRotation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freestyle);
        mainContainer = findViewById(R.id.frame_container);
        dragText = findViewById(R.id.drag_text);
        mDbHelper = SQLiteMain.getINSTANCE(this);

        arrayCount = runesArray.size();
        blankRune = findViewById(R.id.blank_rune);
        rotateButton = findViewById(R.id.rotate_ic);

        // The drop handler reads imageListener only when a drop happens, so assigning the listener
        // just below is early enough.
        initDraggableView();

        imageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the drawable name that was set when the card was dropped or
                // loaded.
                String imageName = (String) v.getTag();
                Intent descIntent = new Intent(FreestyleActivity.this, CardDescriptionActivity.class);
                descIntent.putExtra("imageName", imageName);
                StaticMembers.startActivityWithFade(FreestyleActivity.this, descIntent);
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
     * Draws rnd uniformly from 0 to bound − 1 and stores the matching name; bound 78 gives names
     * img0 through img77.
     */
    int randomImage(int bound) {
        int rnd = rand.nextInt(bound);
        imageSrc = "img" + rnd;
        return rnd;
    }

    /**
     * Looks up a drawable by name in this package; Resources.getIdentifier returns 0 when no such
     * drawable exists.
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
            //Clear all views
            ObjectAnimator disappearAnimator = ObjectAnimator.ofFloat(mainContainer, View.ALPHA, 1f, 0f).setDuration(300);
            disappearAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Resets the placement state along with the views, so the next drop starts
                    // with count 0 and a new RunesArray.
                    mainContainer.removeAllViews();
                    count = 0;
                    runesArray = new RunesArray();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            ObjectAnimator appearAnimator = ObjectAnimator.ofFloat(mainContainer, View.ALPHA, 0f, 1f).setDuration(300);
            AnimatorSet animatorSet = new AnimatorSet();
            // playSequentially starts the fade-in only after the fade-out finishes, so the emptied
            // container returns to full opacity.
            animatorSet.playSequentially(disappearAnimator, appearAnimator);
            animatorSet.start();

            // The blank card can be hidden, or stay hidden once count reaches maxCount, and it can
            // also be rotated; clearing brings it back upright and visible.
            if (blankRune.getVisibility() == View.INVISIBLE || blankRune.getVisibility() == View.GONE || blankRune.getRotation() != 0) {
                currentRotation = 0;
                blankRune.setRotation(currentRotation);
                animateBlankRuneAppear();
            }
            return true;
        }

        if (id == R.id.action_share_freestyle) {
            //Share Layout
            Bitmap bitmap;
            // The drawing cache must be on for getDrawingCache to return the rendered container,
            // and createBitmap copies it so the copy survives when the cache is turned off below.
            mainContainer.setDrawingCacheEnabled(true);
            try {
                bitmap = Bitmap.createBitmap(mainContainer.getDrawingCache());
                bitmap = crop(bitmap);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                bitmap = Bitmap.createBitmap(mainContainer.getDrawingCache());
            }
            mainContainer.setDrawingCacheEnabled(false);

            //Share
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            File photoFile = null;
            try {
                // The file goes into the app's own external Pictures folder, with a millisecond
                // timestamp in its name, so successive shares do not overwrite each other.
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "tarot_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream fos = new FileOutputStream(photoFile);
                // Writing the bitmap to the output stream
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // FileProvider turns the file into a content URI under this authority, which has to
            // match a provider declared for the app so that the receiving app can read the file.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                    "zennetro.tarotdivinations.provider", photoFile));

            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
            return true;
        }

        if (id == R.id.action_save) {
            //SAVING ▼▼▼
            int childCount = mainContainer.getChildCount();
            String dataToSave = "";
            String dataToSaveRotations = "";
            for (int i = 0; i < childCount; i++) {
                View view = mainContainer.getChildAt(i);
                if (view instanceof ImageView) {
                    // For two cards the strings become
                    // img3__;__10.0__;__20.0__:__img7__;__55.5__;__80.0__:__ and
                    // 0.0__;__45.0__;__.
                    dataToSave += toStringData(view);
                    dataToSaveRotations += String.valueOf(view.getRotation()) + "__;__";
                }
            }

            // An empty string means no ImageView was found, so nothing is saved and a toast is
            // shown instead.
            if (!dataToSave.equals("")) {
                final String finalDataToSave = dataToSave;
                final String finalDataToSaveRotations = dataToSaveRotations;
                //Saving Data to Database
                new TitleInputDialog(this, null, null)
                        .init()
                        .setPositiveCallback(new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String title) {
                                SQLiteDatabase db = FreestyleActivity.this.mDbHelper.getWritableDatabase();
                                // Creates the table on the first save; its column order (_id,
                                // Names, Rune, rotation) is what load reads by index.
                                db.execSQL("CREATE TABLE IF NOT EXISTS Freestyle (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT, rotation TEXT DEFAULT NULL )");
                                ContentValues values = new ContentValues();
                                values.put("Names", title);
                                values.put("Rune", finalDataToSave);
                                values.put("rotation", finalDataToSaveRotations);
                                db.insert("Freestyle", null, values);
                                return null;
                            }
                        }).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.action_load) {
            SQLiteDatabase db = mDbHelper.getReadableDatabase();

            //LOADING ▼▼▼

            cursor = db.rawQuery("SELECT  * FROM Freestyle ORDER BY _id DESC", null);
            if (cursor.moveToFirst()) {
                AlertDialog.Builder dBuilder;
                if (SharedHelper.isDarkThemeEnabled(FreestyleActivity.this)) {
                    dBuilder = new AlertDialog.Builder(FreestyleActivity.this, R.style.AlertDialogThemeDark);
                } else {
                    dBuilder = new AlertDialog.Builder(FreestyleActivity.this, R.style.AlertDialogTheme);
                }
                dBuilder.setTitle(getResources().getString(R.string.saved));
                dBuilder.setMessage(getResources().getString(R.string.long_click));
                final ListView modeList = new ListView(this);
                final CustomCursorAdapter adapter = new CustomCursorAdapter(this, cursor, false);
                modeList.setAdapter(adapter);
                dBuilder.setView(modeList);
                final Dialog dialog = dBuilder.create();
                dialog.show();
                modeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // The id argument is used as the row's _id in the delete.
                        String selectedItem = String.valueOf(id);
                        db.execSQL("DELETE FROM Freestyle WHERE _id = '" + selectedItem + "'");
                        //Updating List
                        cursor = db.rawQuery("SELECT  * FROM Freestyle", null);
                        CustomCursorAdapter adapter = new CustomCursorAdapter(getApplicationContext(), cursor, false);
                        modeList.setAdapter(adapter);
                        return true;
                    }
                });

                modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Loading replaces the current layout, so the views, runesArray and count
                        // are reset first.
                        mainContainer.removeAllViews();
                        runesArray = new RunesArray();
                        count = 0;
                        cursor.moveToPosition(position);
                        // In the table layout created on save, column 2 is Rune and column 3 is
                        // rotation; rotation can be NULL, and then the cards load unrotated.
                        String imgFreeData = cursor.getString(2);
                        String freeRotationData = null;
                        if (!cursor.isNull(3)) {
                            freeRotationData = cursor.getString(3);
                        }
                        // Splitting the example record string on __:__ yields two entries, because
                        // String.split drops the trailing empty piece; each entry then splits on
                        // __;__ into name, x and y.
                        List<String> mData = Arrays.asList(imgFreeData.split("__:__"));
                        List<String> mRotation = null;
                        if (freeRotationData != null) {
                            mRotation = Arrays.asList(freeRotationData.split("__;__"));
                        }
                        // Starting count at the number of loaded cards makes later drops continue
                        // from there.
                        count = mData.size();
                        for (int i = 0; i < mData.size(); i++) {
                            List<String> fData = Arrays.asList(mData.get(i).split("__;__"));
                            ImageView currentLoadedImage = new ImageView(getApplicationContext());
                            currentLoadedImage.setImageResource(imageResource(fData.get(0)));
                            // Passes each loaded name to runesArray.removeDublicate before any
                            // further drops draw from it.
                            runesArray.removeDublicate(fData.get(0));

                            // On API 11 and later, cards are placed by float X and Y; the else
                            // branch parses the integer left and top values that toStringData
                            // writes on older versions.
                            if (Build.VERSION.SDK_INT >= 11) {
                                currentLoadedImage.setX(Float.parseFloat(fData.get(1)));
                                currentLoadedImage.setY(Float.parseFloat(fData.get(2)));
                            } else {
                                // means this is smaller than Android 3.0
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                params.leftMargin = Integer.parseInt(fData.get(1));
                                params.topMargin = Integer.parseInt(fData.get(2));
                                currentLoadedImage.setLayoutParams(params);
                            }

                            if (mRotation != null) {
                                // Rotation i belongs to card i because both lists were written in
                                // the same child order.
                                currentLoadedImage.setRotation(Float.parseFloat(mRotation.get(i)));
                            }

                            currentLoadedImage.setTag(fData.get(0));
                            currentLoadedImage.setOnClickListener(FreestyleActivity.this.imageListener);
                            mainContainer.addView(currentLoadedImage);
                            // Loaded cards take the blank card's current size; this step runs
                            // after addView, which is what gives the view its layout params.
                            currentLoadedImage.getLayoutParams().height = blankRune.getHeight();
                            currentLoadedImage.getLayoutParams().width = blankRune.getWidth();
                        }
                        cursor.close();
                        dialog.dismiss();
                    }
                });


            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
            }
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the blank card and fades it in over 300 ms.
     */
    private void animateBlankRuneAppear() {
        blankRune.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(blankRune, View.ALPHA, 0f, 1f).setDuration(300).start();
    }


    /**
     * Serialises one card as name__;__x__;__y__:__, so a tag of img3 at x 10.0 and y 20.0 gives
     * img3__;__10.0__;__20.0__:__, and the load path parses the same fields.
     */
    String toStringData(View view) {
        String fViewData = "";
        fViewData += view.getTag().toString() + "__;__";
        if (Build.VERSION.SDK_INT >= 11) {
            fViewData += view.getX() + "__;__";
        } else {
            fViewData += view.getLeft() + "__;__";
        }
        if (Build.VERSION.SDK_INT >= 11) {
            fViewData += view.getY() + "__:__";
        } else {
            fViewData += view.getTop() + "__:__";
        }
        return fViewData;
    }

    /**
     * Trims empty borders: a row or column counts as empty when every pixel in it equals 0, and
     * the scans move inward from each edge to the first line that is not empty.
     */
    public Bitmap crop(Bitmap picture) {
        int firstX = 0, firstY = 0;
        int lastX = picture.getWidth();
        int lastY = picture.getHeight();

        // pixels stays all zeros as the reference empty line, and pixels2 receives each line as it
        // is scanned.
        int[] pixels = new int[picture.getWidth()];
        int[] pixels2 = new int[picture.getWidth()];

        int emptyColor = 0;
        // scanning top -> bottom
        Arrays.fill(pixels, emptyColor);
        for (int y = 0; y < picture.getHeight(); y++) {
            //we need to get all pixels in line to array with getPixels method
            picture.getPixels(pixels2, 0, picture.getWidth(), 0, y, picture.getWidth(), 1);
            if (!Arrays.equals(pixels, pixels2)) {
                firstY = y;
                break;
            }
        }

        //scanning bottom -> top
        for (int y = picture.getHeight() - 1; y > firstY; --y) {
            picture.getPixels(pixels2, 0, picture.getWidth(), 0, y, picture.getWidth(), 1);
            if (!Arrays.equals(pixels, pixels2)) {
                lastY = y;
                break;
            }
        }
        // Column buffers cover only rows firstY through lastY, clamped to the bitmap height; with
        // firstY 10 and lastY 40 they hold 31 pixels each.
        pixels = new int[Math.min(lastY + 1, picture.getHeight()) - firstY];
        pixels2 = new int[Math.min(lastY + 1, picture.getHeight()) - firstY];

        // scanning left -> right
        Arrays.fill(pixels, emptyColor);
        for (int x = 0; x < picture.getWidth(); x++) {
            // Reads one column of pixels2.length pixels with a stride of 1, starting at row
            // firstY.
            picture.getPixels(pixels2, 0, 1, x, firstY, 1, pixels2.length);
            if (!Arrays.equals(pixels, pixels2)) {
                firstX = x;
                break;
            }
        }

        //scanning right -> left
        for (int x = picture.getWidth() - 1; x > firstX; --x) {
            picture.getPixels(pixels2, 0, 1, x, firstY, 1, pixels2.length);
            if (!Arrays.equals(pixels, pixels2)) {
                lastX = x;
                break;
            }
        }
        return Bitmap.createBitmap(picture, firstX, firstY, lastX - firstX, lastY - firstY);
    }


    /**
     * Every startActivity call from this activity, including the share chooser, uses the
     * desc_in/anim_blank transition.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.desc_in, R.anim.anim_blank);
    }


    private void logData(String msg) {
        Log.d("tarot_free", msg);
    }

    /**
     * Wires the drag cycle: touching the blank card starts a drag with its own shadow, and the
     * container handles the events that hide the blank card, place a new card on drop, and restore
     * the blank card if the drag fails.
     */
    private void initDraggableView() {
        mainContainer.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // The blank card is hidden while its shadow is being dragged.
                        blankRune.setVisibility(View.INVISIBLE);
                        break;

                    case DragEvent.ACTION_DROP:
                        if (dragText.getVisibility() == View.VISIBLE) {
                            dragText.setVisibility(View.GONE);
                        }
                        View blankRuneFromDrop = getDraggedCard(event);
                        // The new card takes the blank card's current width and height.
                        mainContainer.addView(blankRuneFromDrop, blankRune.getWidth(), blankRune.getHeight());
                        count++;
                        // Once count reaches maxCount the blank card stays hidden, so no further
                        // card can be dragged.
                        if (count < maxCount)
                            animateBlankRuneAppear();
                        break;

                    case DragEvent.ACTION_DRAG_ENDED:
                        // A drag released outside the container brings the blank card back.
                        if (!event.getResult())
                            blankRune.setVisibility(View.VISIBLE);
                        break;

                }
                // Returning true for every event, including DRAG_STARTED, keeps the container
                // registered to receive the drop.
                return true;
            }
        });

        blankRune.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts a drag, and no ClipData or local state is attached
                // because the drop handler builds the card itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    // startDragAndDrop exists from API 24; older versions use startDrag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        v.startDragAndDrop(null, shadowBuilder, null, 0);
                    } else {
                        v.startDrag(null, shadowBuilder, null, 0);
                    }
                }
                return true;
            }
        });
    }


    /**
     * Builds the card that a drop places, centred on the drop point: with a blank card 200 px wide
     * and a drop at x 500, setX receives 400.
     */
    private View getDraggedCard(DragEvent event) {
        RoundedImageView dragImage = new RoundedImageView(this);
        ExtensionsKt.log("Original Width: " + Resources.getSystem().getDisplayMetrics().widthPixels + " Original Height: " + Resources.getSystem().getDisplayMetrics().heightPixels);
        dragImage.setScaleType(ImageView.ScaleType.FIT_XY);
        dragImage.setX(event.getX() - blankRune.getWidth() / 2f);
        dragImage.setY(event.getY() - blankRune.getHeight() / 2f);
        dragImage.setCornerRadius(StaticMembers.convertDpToPixel(4f));
        dragImage.setOnClickListener(imageListener);
        // Takes the next image name from runesArray; the name also serves as the view tag that
        // imageListener and save read.
        String imgResName = runesArray.getImage();
        dragImage.setTag(imgResName);
        dragImage.setImageResource(imageResource(imgResName));
        // Fades the card in when its first layout happens, then removes the listener so that later
        // layout passes do not replay the fade.
        dragImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.4f, 1f).setDuration(300).start();
                dragImage.removeOnLayoutChangeListener(this);
            }
        });
        dragImage.setRotation(this.currentRotation);
        return dragImage;
    }

    /**
     * Cycles through eight angles, 0, 45 and so on up to 315, and reaching 360 wraps back to 0.
     */
    private void rotateBlankRune() {
        currentRotation += 45;
        if (currentRotation >= 360) currentRotation = 0;
        blankRune.setRotation(currentRotation);
    }

}

/*
 * Picks one tarot card per calendar day, remembers it in a private preferences file, and shows it
 * in a dialog with a share action. Both public entry points compare a day number computed from the
 * calendar with the stored one. On a mismatch they draw a random card from RunesArray and store
 * the day, then the image name. The stored image name is the link between calls. It is resolved to
 * a drawable id for display and to a name and description through AppClass.tarotDescHelper.
 * Sharing writes the card bitmap into the cache directory and sends it through a FileProvider
 * content URI.
 */
package zennetro.tarotdivinations.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.RunesArray;
import zennetro.tarotdivinations.app.AppClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

public class CardOfTheDayHelper {
    private final Context context;
    /**
     * Both keys live in the single preferences file named by SHARED_SAVED_DATE, so the day and the
     * image are read and written together.
     */
    private final String SAVED_DATE = "SAVED_DATE";
    private final String SAVED_IMAGE = "SAVED_IMAGE";
    private final String SHARED_SAVED_DATE = "SHARED_SAVED_DATE";

    public CardOfTheDayHelper(Context context) {
        this.context = context;
    }

    /**
     * The first call on a new day draws and stores a card, and later calls that day reuse it.
     * getCurrentImage follows the same rule, so both methods report the same card.
     */
    public AlertDialog getCurrentDayDialog() {
        if (isTheSameDay()) {
            String cardImage = getSavedImage();
            return getAlertDialog(cardImage);
        } else {
            String newCardImage = new RunesArray().getRandomImage();
            saveDate(getCurrentDay());
            saveImage(newCardImage);
            return getAlertDialog(newCardImage);
        }
    }

    /**
     * Same selection logic as getCurrentDayDialog, but it returns only the drawable id for the
     * card.
     */
    public int getCurrentImage() {
        if (isTheSameDay()) {
            String cardImage = getSavedImage();
            return getResourceForName(cardImage);
        } else {
            String newCardImage = new RunesArray().getRandomImage();
            saveDate(getCurrentDay());
            saveImage(newCardImage);
            return getResourceForName(newCardImage);
        }
    }

    /**
     * MONTH is zero-based, so 5 March gives 5 + 2 = 7. The result is at least 1 (day 1, month 0),
     * so it can never equal the stored default of 0.
     */
    private int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.MONTH);
    }

    /**
     * Returns 0 when nothing is stored yet, so a fresh install always takes the new-card branch.
     */
    private int getSavedDay() {
        return context.getSharedPreferences(SHARED_SAVED_DATE, Context.MODE_PRIVATE).getInt(SAVED_DATE, 0);
    }

    /**
     * "img0" is only the fallback if the date was stored without an image.
     */
    private String getSavedImage() {
        return context.getSharedPreferences(SHARED_SAVED_DATE, Context.MODE_PRIVATE).getString(SAVED_IMAGE, "img0");
    }

    private void saveImage(String image) {
        context.getSharedPreferences(SHARED_SAVED_DATE, Context.MODE_PRIVATE).edit().putString(SAVED_IMAGE, image).apply();
    }

    private void saveDate(int date) {
        context.getSharedPreferences(SHARED_SAVED_DATE, Context.MODE_PRIVATE).edit().putInt(SAVED_DATE, date).apply();
    }

    private boolean isTheSameDay() {
        return getCurrentDay() == getSavedDay();
    }

    private AlertDialog getAlertDialog(String cardImage) {
        View view = initViewData(cardImage);
        View titleView = initTitleView(cardImage);
        final AlertDialog.Builder builder;
        if (SharedHelper.isDarkThemeEnabled(context))
            builder = new AlertDialog.Builder(context, R.style.AlertDialogThemeDark);
        else
            builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // The custom title holds the share button that initTitleView wires up.
        builder.setCustomTitle(titleView);
        builder.setView(view);
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    private View initTitleView(String cardImage) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_of_day_title, null, false);
        view.findViewById(R.id.dayTitleShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed cache path is overwritten on each share, so only one shared image
                // exists at a time.
                File sdCard = new File(context.getCacheDir().getPath() + "/share_image.png");
                HashMap<String, String> descAndName;
                if (sdCard.exists()) {
                    //delete file if exists
                    sdCard.delete();
                }
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = new FileOutputStream(sdCard);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    BitmapFactory.decodeResource(context.getResources(), getResourceForName(cardImage))
                            .compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after an IOException, so the share intent is still sent, possibly
                    // with a missing or partial file. The authority string must match the
                    // FileProvider declared for this package.
                    Uri imageUri = FileProvider.getUriForFile(context, "zennetro.tarotdivinations.provider", sdCard);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    descAndName = AppClass.tarotDescHelper.getDescAndNameFor(cardImage);

                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.putExtra(Intent.EXTRA_TEXT, "My Card of the day is " + descAndName.get("TAROT_NAME") +
                            "\n\n" + descAndName.get("TAROT_DESC") +
                            "\n\nWant try? Download Tarot Divination from Google Play: https://play.google.com/store/apps/details?id=zennetro.tarotdivinations");
                    // Lets the receiving app read the content URI without a storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("*/*");
                    context.startActivity(intent);


                }

            }
        });
        return view;
    }

    /**
     * Fills the body layout with the card image, name and description. The map keys TAROT_NAME and
     * TAROT_DESC come from tarotDescHelper.
     */
    private View initViewData(String cardImage) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_of_day_layout, null, false);
        TextView dayCardName = view.findViewById(R.id.dayCardName);
        RoundedImageView dayCardImage = view.findViewById(R.id.dayCardImage);
        TextView description = view.findViewById(R.id.dayDescription);
        //set image
        dayCardImage.setImageResource(getResourceForName(cardImage));
        HashMap<String, String> descNameHashMap = AppClass.tarotDescHelper.getDescAndNameFor(cardImage);
        dayCardName.setText(descNameHashMap.get("TAROT_NAME"));
        description.setText(descNameHashMap.get("TAROT_DESC"));
        return view;
    }

    /**
     * getIdentifier returns 0 when no drawable has this name.
     */
    private int getResourceForName(String name) {
        return context.getResources().getIdentifier(name,
                "drawable", context.getPackageName());
    }

}

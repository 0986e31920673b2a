/*
 * Picks backgrounds, text colours and dialog or activity style resources for the description and
 * other screens. initDescTheme reads the saved card-back model and paints a description layout
 * with it. When no model with a positive id is saved, it falls back to a wood or dark pattern
 * chosen by the system night mode. injectDescTheme instead follows the app's own dark-theme
 * preference. The theme getters ignore their context and always return one fixed style each.
 */
package zennetro.tarotdivinations.styling;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.design.repository.background.BackgroundModel;
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository;
import zennetro.tarotdivinations.helpers.SharedHelper;

public class StylingHelper {
    public static void initDescTheme(View v) {
        BackgroundModel model = BackgroundRepository.INSTANCE.getSavedCardBackModel(v.getContext());
        // An id of zero or less means no custom background applies, so the wood background with
        // black text or the dark pattern with light grey text is chosen by the system night mode.
        if (model.getId() <= 0) {
            if (!isInDarkMode(v.getContext())) {
                // In this light branch head_description keeps its colour; only description and
                // descSubtitle are set to black.
                v.findViewById(R.id.mainBg).setBackgroundResource(R.drawable.wood_bg);
                ((TextView) v.findViewById(R.id.description)).setTextColor(Color.BLACK);
                ((TextView) v.findViewById(R.id.descSubtitle)).setTextColor(Color.BLACK);
            } else {
                v.findViewById(R.id.mainBg).setBackgroundResource(R.drawable.dark_pattern);
                ((TextView) v.findViewById(R.id.head_description)).setTextColor(Color.LTGRAY);
                ((TextView) v.findViewById(R.id.description)).setTextColor(Color.LTGRAY);
                ((TextView) v.findViewById(R.id.descSubtitle)).setTextColor(Color.LTGRAY);
            }
        } else {
            // The model supplies the background drawable, and its black-text flag chooses between
            // black and white text.
            v.findViewById(R.id.mainBg).setBackgroundResource(model.getBackgroundRes());
            if (model.isBlackText()) {
                ((TextView) v.findViewById(R.id.description)).setTextColor(Color.BLACK);
                ((TextView) v.findViewById(R.id.descSubtitle)).setTextColor(Color.BLACK);
            } else {
                ((TextView) v.findViewById(R.id.head_description)).setTextColor(Color.WHITE);
                ((TextView) v.findViewById(R.id.description)).setTextColor(Color.WHITE);
                ((TextView) v.findViewById(R.id.descSubtitle)).setTextColor(Color.WHITE);
            }
        }
    }
    public static void injectDescTheme(View view) {
        // Follows the app's stored dark-theme setting, not the system configuration that
        // isInDarkMode reads, so the two can disagree.
        if (!SharedHelper.isDarkThemeEnabled(view.getContext())) {
            view.setBackgroundResource(R.drawable.wood_bg);
        } else {
            view.setBackgroundResource(R.drawable.dark_pattern);
        }
    }
    public static boolean isInDarkMode(Context ctx) {
        // uiMode packs several fields into one int; masking with UI_MODE_NIGHT_MASK keeps only the
        // night bits before they are compared with NIGHT_YES.
        return (ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
    public static int getCurrentAlertDialogTheme(Context ctx) {
        return R.style.AlertDialogTheme;
    }
    public static int getSaveSpreadAlertDialogTheme(Context ctx) {
        return R.style.AlertDialogMySpreadSaveThemeLight;
    }
    public static int getSmallAlertDialogTheme(Context ctx) {
        return R.style.AlertDialogSmallTheme;
    }
    public static int getCurrentStartTheme(Context ctx) {
        return R.style.AppBaseThemeNoActionBar;
    }
    public static int getCurrentSpreadsTheme(Context ctx) {
        return R.style.AppBaseTheme;
    }
    public static int getCurrentFlowTheme(Context ctx) {
        return R.style.AppThemeNoActionBarFlow;
    }
    public static int getCurrentDescTheme(Context ctx) {
        return R.style.Theme_Swipe_Back_NoActionBar;
    }
    public static int getCurrentCardOfTheDayTheme(Context context) {
        return R.style.CardOfTheDayTheme;
    }
}

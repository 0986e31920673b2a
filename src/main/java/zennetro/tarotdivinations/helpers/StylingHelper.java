/*
 * Chooses styles, backgrounds and text colours according to the dark-theme setting read through
 * SharedHelper. Each getter returns one of two style resource ids and reads the setting again on
 * every call, so a changed preference takes effect the next time a screen asks. The two view
 * methods restyle an already inflated description view in place rather than switching a theme.
 */
package zennetro.tarotdivinations.helpers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import zennetro.tarotdivinations.R;

public class StylingHelper {
    /**
     * Used for the spreads screens: AppThemeDark in dark mode, AppBaseTheme otherwise.
     */
    public static int getCurrentSpreadsTheme(Context context) {
        if (SharedHelper.isDarkThemeEnabled(context))
            return R.style.AppThemeDark;
        else
            return R.style.AppBaseTheme;
    }

    /**
     * Dark and light variants of the no-action-bar flow theme.
     */
    public static int getCurrentFlowTheme(Context context) {
        if (SharedHelper.isDarkThemeEnabled(context))
            return R.style.AppThemeNoActionBarFlowDark;
        else
            return R.style.AppThemeNoActionBarFlow;
    }

    public static int getCurrentCardOfTheDayTheme(Context context) {
        if (SharedHelper.isDarkThemeEnabled(context))
            return R.style.CardOfTheDayThemeDark;
        else
            return R.style.CardOfTheDayTheme;
    }

    public static int getCurrentStartTheme(Context context) {
        if (SharedHelper.isDarkThemeEnabled(context))
            return R.style.AppThemeNoActionBarDark;
        else
            return R.style.AppBaseThemeNoActionBar;
    }

    /**
     * The swipe-back themes pair with initDescTheme, which recolours the same description screens.
     */
    public static int getCurrentDescTheme(Context context) {
        if (SharedHelper.isDarkThemeEnabled(context))
            return R.style.Theme_Swipe_Back_NoActionBarDark;
        else
            return R.style.Theme_Swipe_Back_NoActionBar;
    }
    /**
     * Matches the choice CardOfTheDayHelper makes inline when building its dialog.
     */
    public static int getCurrentAlertDialogTheme(Context context){
        if (SharedHelper.isDarkThemeEnabled(context))
            return R.style.AlertDialogThemeDark;
        else
            return R.style.AlertDialogTheme;
    }
    public static int getSmallAlertDialogTheme(Context context){
        if (SharedHelper.isDarkThemeEnabled(context))
            return R.style.AlertDialogSmallThemeDark;
        else
            return R.style.AlertDialogSmallTheme;
    }
    public static int getSaveSpreadAlertDialogTheme(Context context){
        if (SharedHelper.isDarkThemeEnabled(context))
            return R.style.AlertDialogMySpreadSaveThemeDark;
        else
            return R.style.AlertDialogMySpreadSaveThemeLight;
    }

    /**
     * The view must contain scrollContent and three TextViews with these ids. Otherwise
     * findViewById yields null and the call fails. Light mode uses the wood background with black
     * text, and dark mode uses the dark pattern with light grey text.
     */
    public static void initDescTheme(View view) {
        if (!SharedHelper.isDarkThemeEnabled(view.getContext())) {
            view.findViewById(R.id.scrollContent).setBackgroundResource(R.drawable.wood_bg);
            ((TextView) view.findViewById(R.id.head_description)).setTextColor(Color.BLACK);
            ((TextView) view.findViewById(R.id.description)).setTextColor(Color.BLACK);
            ((TextView) view.findViewById(R.id.descSubtitle)).setTextColor(Color.BLACK);
        } else {
            view.findViewById(R.id.scrollContent).setBackgroundResource(R.drawable.dark_pattern);
            ((TextView) view.findViewById(R.id.head_description)).setTextColor(Color.LTGRAY);
            ((TextView) view.findViewById(R.id.description)).setTextColor(Color.LTGRAY);
            ((TextView) view.findViewById(R.id.descSubtitle)).setTextColor(Color.LTGRAY);
        }
    }
    /**
     * Changes only the background of the given view itself, using the same two drawables as
     * initDescTheme but leaving text colours alone.
     */
    public static void injectDescTheme(View view) {
        if (!SharedHelper.isDarkThemeEnabled(view.getContext())) {
            view.setBackgroundResource(R.drawable.wood_bg);
        } else {
            view.setBackgroundResource(R.drawable.dark_pattern);
        }
    }

}

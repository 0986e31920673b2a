/*
 * Stateless helper that opens dialogs for a user's spread. Saving opens a title dialog with a
 * save-reading hint. Loading lists stored results for spreadId, and a tap reads that result's item
 * rows from SQLite and hands them to the caller.
 */
package zennetro.tarotdivinations.myspreads.show

import android.content.Context
import android.view.ViewGroup
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult
import zennetro.tarotdivinations.myspreads.show.dialogs.LoadMySpreadResultDialog
import zennetro.tarotdivinations.utils.TitleInputDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object MySpreadReadingSaving {

    fun saveMySpread(context: Context, spreadId: Int, cardsContainer: ViewGroup) {
        TitleInputDialog(context, hint = context.getString(R.string.save_reading_hint)).init().setPositiveCallback {
            MainScope().launch {
            }
        }.show()
    }

    fun loadMySpread(context: Context, spreadId: Int, onLoadCallback: (isPortrait: Boolean, itemsResults: List<MySpreadItemResult>) -> Unit) {
        // The tap supplies the chosen result's id and its orientation flag; spreadId is only
        // passed to the dialog.
        LoadMySpreadResultDialog(context, spreadId).setOnTap { id, isPortrait ->
            MainScope().launch {
                val mySpreadItemsResults = SQLiteMain.getINSTANCE(context).getMySpreadItemsResults(id)
                // MainScope runs on Dispatchers.Main, so the callback gets the rows on the main
                // thread.
                onLoadCallback(isPortrait, mySpreadItemsResults)
            }
        }.show()
    }
}

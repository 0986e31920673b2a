/*
 * Builds and shows a dialog as soon as it is constructed. Its positive button opens
 * ShowTimePickDialog, preset to the hour and minutes read from SharedHelper. Only once a time is
 * confirmed there is it passed to saveCODTime and onSetPermission called.
 */
package zennetro.tarotdivinations.start.fragment.daily

import android.content.Context

import androidx.appcompat.app.AlertDialog

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.SharedHelper

class ShowCODIntroDialog(context: Context, onSetPermission: () -> Unit ) {

    init {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogSmallTheme)
        builder.setTitle(context.getString(R.string.daily_cards_intro))
        builder.setMessage(context.getString(R.string.daily_cards_intro_message))
        builder.setPositiveButton(context.getString(R.string.schedule)) { _, _ ->
            ShowTimePickDialog( context,
                SharedHelper.getSavedCODHour(context),
                SharedHelper.getSavedCODMinutes(context)
            ) { hour, minutes ->
                val sharedHelper = SharedHelper(context)
                sharedHelper.saveCODTime(hour, minutes)
                // Runs only after saveCODTime returns; closing either dialog skips both calls.
                onSetPermission()
            }
        }
        builder.setNegativeButton(R.string.close, null)
        builder.create().show()

    }
}

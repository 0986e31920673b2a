/*
 * Hosts the daily journal screens in one fragment container: the entry list or the edit view for
 * one entry. Callers start it through the companion helpers, and onCreate picks the first fragment
 * from the intent extra. The list fragment later calls openEdit to push the edit view over itself.
 */
package zennetro.tarotdivinations.dailyjournal.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import zennetro.tarotdivination.core.database.models.daily_journal.DailyDatabaseModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.dailyjournal.view.main.MainDailyJournalFragment
import zennetro.tarotdivinations.dailyjournal.view.show.ShowDailyJournalFragment
import zennetro.tarotdivinations.styling.StylingHelper

class DailyJournalActivity : AppCompatActivity() {

    companion object {

        const val ARG_OPEN_FROM_DAILY_CARD = "ARG_OPEN_FROM_DAILY_CARD_DATE"
        const val ARG_OPEN_FROM_DAILY_CARD_ID = "ARG_OPEN_FROM_DAILY_CARD_ID"

        fun openMainScreen(context: Context) {
            val intent = Intent(context, DailyJournalActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Builds a model from only the card id and date, with the other two constructor arguments
         * null. The date defaults to the current time, and onCreate reads the model back from the
         * intent.
         */
        fun openForEdit(context: Context, cardId: Int, date: Long = System.currentTimeMillis()) {
            val intent = Intent(context, DailyJournalActivity::class.java)
            intent.putExtra(ARG_OPEN_FROM_DAILY_CARD, DailyDatabaseModel(
                null, cardId, null, date
            ))
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the layout inflated below.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_journal)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // current fragment itself, so adding one here would put a second fragment into the
        // container.
        if (savedInstanceState == null)
            when (intent.getSerializableExtra(ARG_OPEN_FROM_DAILY_CARD)) {
                is DailyDatabaseModel -> openEdit(
                    intent.getSerializableExtra(ARG_OPEN_FROM_DAILY_CARD) as DailyDatabaseModel,
                    onlyEdit = true
                )
                else -> openMain()
            }
    }

    fun openMain() {
        val manager = supportFragmentManager.beginTransaction()
        manager.replace(R.id.djFragmentContainer, MainDailyJournalFragment())
        manager.commit()
    }

    fun openEdit(model: DailyDatabaseModel?, onlyEdit: Boolean = false) {
        val manager = supportFragmentManager.beginTransaction()
        manager.setCustomAnimations(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left,
            R.anim.slide_in_from_left,
            R.anim.slide_out_to_right
        )
        manager.replace(
            R.id.djFragmentContainer,
            ShowDailyJournalFragment.getInstance(model, onlyEdit)
        )
        // When the activity opens straight into edit, there is no list beneath to return to. No
        // back-stack entry is added, so Back leaves the activity.
        if (!onlyEdit)
            manager.addToBackStack("dj_edit")
        manager.commit()
    }
}

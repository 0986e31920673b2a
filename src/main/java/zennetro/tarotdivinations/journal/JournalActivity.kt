/*
 * Hosts the journal screen: the spread type and optional spread id come from the launching intent,
 * defaulting to ALL and null, and are handed to the shared view model on every creation. The
 * activity starts on the main list fragment and swaps in the record fragment, with slide
 * animations and a back-stack entry, whenever the view model reports a selected record. Callers
 * should build the intent with getIntent, since the extra keys are private.
 */
package zennetro.tarotdivinations.journal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.journal.model.JournalSpreadType
import zennetro.tarotdivinations.journal.view.main.JournalMainFragment
import zennetro.tarotdivinations.journal.view.record.RecordFragment
import zennetro.tarotdivinations.styling.StylingHelper

class JournalActivity: AppCompatActivity() {

    private val journalType: JournalSpreadType by lazy {
        (intent.getSerializableExtra(argType) as? JournalSpreadType) ?: JournalSpreadType.ALL
    }

    // -1 marks a missing spread id
    private val spreadId: Int? by lazy {
        val id = intent.getIntExtra(argSpreadId, -1)
        if (id == -1) {
            null
        } else {
            id
        }
    }

    private val viewModel: JournalMainViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StylingHelper.getCurrentFlowTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_journal)
        // Cancelled is the default result until a record is chosen and something sets a different
        // one.
        setResult(Activity.RESULT_CANCELED)

        // After recreation the fragment manager restores the current fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            openMainFragment()
        }

        viewModel.initData(journalType, spreadId)

        // The view model outlives the activity, so the callback is reassigned on each creation to
        // point at the current instance.
        viewModel.onRecordSelected = { _ ->
            openRecordFragment()
        }
    }

    private fun openMainFragment() {
        replaceMainFragmentBy {
            JournalMainFragment()
        }
    }

    private fun openRecordFragment() {
        replaceMainFragmentBy(true) {
            RecordFragment()
        }
    }

    private fun replaceMainFragmentBy(addToBackStack: Boolean = false, block: () -> Fragment) {
        val fragment = block()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Custom animations apply only to operations added after them, so they are set before
        // replace; the last two play when the back stack is popped.
        if (addToBackStack) {
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right,
            )
        }
        fragmentTransaction
            .replace(R.id.journalFragmentsContainer, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) {
            // Popping this entry with Back restores the main fragment.
            fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
        }
        fragmentTransaction.commit()
    }

    companion object {
        private const val argType = "argType"

        private const val argSpreadId = "argSpreadId"

        const val extraJourneyRecord = "extraJourneyRecord"

        fun getIntent(
            context: Context,
            type: JournalSpreadType,
            spreadId: Int? = null)
        : Intent {
            val intent = Intent(context, JournalActivity::class.java)
            intent.putExtra(argType, type)
            intent.putExtra(argSpreadId, spreadId)
            return intent
        }
    }

}

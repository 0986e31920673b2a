/*
 * Hosts the interpretation history screens in one fragment container. It starts on the main list
 * fragment. It swaps in a record view for either the old cache record type or the new Firestore
 * record type. Record views go on the back stack, so Back or Up returns to the list.
 */
package zennetro.tarotdivinations.interpretation.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel
import zennetro.tarotdivinations.firestore.model.old.InterpretationCache
import zennetro.tarotdivinations.interpretation.history.fragment.IntHistoryRecordViewFragment
import zennetro.tarotdivinations.interpretation.history.fragment.NewIntHistoryRecordViewFragment
import zennetro.tarotdivinations.interpretation.history.fragment.main.IntHistoryMainFragment
import zennetro.tarotdivinations.styling.StylingHelper

class InterpretationsHistoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so inflated views pick it up.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interpretations_history)

        // After recreation the fragment manager restores its fragments, so the main list is only
        // added on a fresh start to avoid duplicating it.
        if (savedInstanceState == null) {
            openMain()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, InterpretationsHistoryActivity::class.java))
        }
    }

    private fun openMain() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.intHistoryFragmentContainer, IntHistoryMainFragment())
            .commit()
    }

    fun openHistoryRecord(record: InterpretationCache) {
        // The four animations are enter, exit, pop-enter and pop-exit; the back stack entry is
        // named by the record's question.
        supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right
            ).replace(
                R.id.intHistoryFragmentContainer,
                IntHistoryRecordViewFragment.getInstance(record)
            ).addToBackStack(record.question)
            .commit()
    }

    /**
     * Works like openHistoryRecord but for the newer record model and its own fragment.
     */
    fun openNewHistoryRecord(record: FirestoreCacheModel) {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_from_right, R.anim.slide_out_to_left,
            R.anim.slide_in_from_left, R.anim.slide_out_to_right
        ).replace(
            R.id.intHistoryFragmentContainer,
            NewIntHistoryRecordViewFragment.getInstance(record)
        ).addToBackStack(record.question)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up behaves as Back: it pops an open record, or finishes the activity when the
                // back stack is empty.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}

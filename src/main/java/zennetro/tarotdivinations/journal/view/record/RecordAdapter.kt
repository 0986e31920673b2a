/*
 * Supplies the pages of a ViewPager2 that shows one journal record, with the note page first and a
 * spread-specific cards page second. createFragment picks the cards fragment by the record's
 * runtime type, so each record class needs its own branch there. The same record is passed to
 * whichever fragment is built.
 */
package zennetro.tarotdivinations.journal.view.record

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivination.core.database.models.journal.records.ChakraCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.OneCardRecord
import zennetro.tarotdivination.core.database.models.journal.records.PersonCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.RelCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.ThreeCardsRecord
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivinations.journal.view.record.myreading.MyReadingCardsRecordFragment
import zennetro.tarotdivinations.journal.view.record.myrecord.MySpreadCardsRecordFragment
import zennetro.tarotdivinations.journal.view.record.prerecord.spreads.ChakraCardsRecordFragment
import zennetro.tarotdivinations.journal.view.record.prerecord.spreads.FreestyleRecordFragment
import zennetro.tarotdivinations.journal.view.record.prerecord.spreads.OneCardRecordFragment
import zennetro.tarotdivinations.journal.view.record.prerecord.spreads.PersonCardsRecordFragment
import zennetro.tarotdivinations.journal.view.record.prerecord.spreads.RelCardsRecordFragment
import zennetro.tarotdivinations.journal.view.record.prerecord.spreads.ThreeCardsRecordFragment

class RecordAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val journalRecord: JournalRecord
): FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count is fixed at two, with the note at position 0 and the cards view at position
     * 1.
     */
    override fun getItemCount(): Int = 2

    /**
     * FragmentStateAdapter calls this when a page is first needed. For example, position 1 with a
     * ThreeCardsRecord yields a ThreeCardsRecordFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 1) {
            // The first matching is-check wins, which matters only if one record class extends
            // another. A record of any unlisted type gets an empty Fragment, so its cards page
            // shows nothing.
            when (journalRecord) {
                is OneCardRecord -> OneCardRecordFragment.getInstance(journalRecord)
                is ThreeCardsRecord -> ThreeCardsRecordFragment.getInstance(journalRecord)
                is RelCardsRecord -> RelCardsRecordFragment.getInstance(journalRecord)
                is ChakraCardsRecord -> ChakraCardsRecordFragment.getInstance(journalRecord)
                is PersonCardsRecord -> PersonCardsRecordFragment.getInstance(journalRecord)
                is MySpreadResultModel -> MySpreadCardsRecordFragment.getInstance(journalRecord)
                is FreestyleSpreadItem -> FreestyleRecordFragment.getInstance(journalRecord)
                is MyReadingModel -> MyReadingCardsRecordFragment.getInstance(journalRecord)
                else -> Fragment()
            }
        } else {
            // Any position other than 1, which here means 0, gets the note page.
            NoteFragment.getInstance(journalRecord)
        }
    }
}

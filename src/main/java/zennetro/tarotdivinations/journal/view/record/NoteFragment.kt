/*
 * Shows the text side of a journal record: its title as the question, its save date and, when
 * present, its interpretation note. The record travels as a Parcelable in the fragment's
 * arguments, which getInstance() sets. It is read lazily the first time onViewCreated needs it.
 */
package zennetro.tarotdivinations.journal.view.record

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.gone
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class NoteFragment: Fragment(R.layout.journal_description_view) {

    /**
     * This is null when the bundle lacks the key, and onViewCreated then leaves every view as the
     * layout defines it.
     */
    private val record by lazy {
        requireArguments().getParcelable<JournalRecord>(argNoteData)
    }

    private val dateFormatter: DateFormat = SimpleDateFormat.getDateTimeInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        record?.let { record ->
            if (record.interpretation.isNullOrBlank()) {
                view.findViewById<LinearLayout>(R.id.jRecordDescNoteContainer).gone()
            } else {
                view.findViewById<TextView>(R.id.jRecordDescNote).text = record.interpretation
            }

            view.findViewById<TextView>(R.id.jRecordDescQuestion).text = record.title
            // A record without a saveDate shows the current time, formatted in the locale's
            // default date-time style.
            view.findViewById<TextView>(R.id.jRecordDescDate).text =
                dateFormatter.format(Date(record.saveDate ?: System.currentTimeMillis()))
        }
    }

    companion object {
        private const val argNoteData = "argNoteData"
        fun getInstance(note: JournalRecord) = NoteFragment().apply {
            arguments = bundleOf(
                argNoteData to note
            )
        }
    }
}

/*
 * Shows one daily journal entry (card image, date and note text) and lets the user either create a
 * new entry or change the text of an existing one. An existing model arrives through the fragment
 * arguments; when it is absent, the card and date are picked by tapping, and the picks are kept in
 * cardId and date. The save item in the options menu builds a new model or copies the existing
 * one, passes it to AppClass.db, and then leaves. The onlyForEdit flag decides how the fragment
 * leaves, which up icon it shows and how the date button is styled.
 */
package zennetro.tarotdivinations.dailyjournal.view.show

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.database.models.daily_journal.DailyDatabaseModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.dailyjournal.repository.DailyJournalDateFormatter
import zennetro.tarotdivinations.dailyjournal.view.DailyJournalActivity
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreads.create.CardChooseDialog
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.getSupportActionBar
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.toast
import java.util.Calendar

class ShowDailyJournalFragment : Fragment(R.layout.dj_show_view) {

    companion object {
        private const val ARG_NOTE = "arg_dj_img"
        private const val ARG_FOR_EDIT_ONLY = "ARG_FOR_EDIT_ONLY"

        /**
         * A null model opens the fragment in create mode, and onlyEdit sets the edit-only flag;
         * both values go into the arguments bundle that the lazy properties below read.
         */
        fun getInstance(
            model: DailyDatabaseModel?,
            onlyEdit: Boolean = false
        ): ShowDailyJournalFragment {
            val fr = ShowDailyJournalFragment()
            fr.arguments = bundleOf(
                ARG_NOTE to model,
                ARG_FOR_EDIT_ONLY to onlyEdit
            )
            return fr
        }

    }

    /**
     * The value is read lazily, on first access after the arguments exist; the safe cast gives
     * null when the entry is missing or has another type, and null is what selects create mode
     * throughout.
     */
    private val dailyNote by lazy { requireArguments().getSerializable(ARG_NOTE) as? DailyDatabaseModel }
    private val onlyForEdit by lazy { requireArguments().getBoolean(ARG_FOR_EDIT_ONLY, false) }
    private val formatHelper = DailyJournalDateFormatter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked, so the save and up actions would not work.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? DailyJournalActivity)?.apply {
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                if (onlyForEdit) {
                    setHomeAsUpIndicator(R.drawable.ic_close)
                } else {
                    setHomeAsUpIndicator(R.drawable.ic_back)
                }
            }
        }
        // initCard and initDate test dailyNote directly, so calling them before cardId and date
        // are copied from the note does not change what they show.
        initFragmentView()
        if (dailyNote != null) {
            // Copying the card id makes it differ from -1, so the save handler does not reopen the
            // card chooser for an existing note.
            cardId = dailyNote!!.imgId
            date = dailyNote!!.date
        }
        // In edit-only mode the date button loses its background and shows white text when either
        // dark-theme check is true, otherwise black.
        if (onlyForEdit) {
            view.findViewById<AppCompatButton>(R.id.djShowDate).apply {
                background = null
                setTextColor(
                    if (SharedHelper.isDarkThemeEnabled(requireContext())
                        || StylingHelper.isInDarkMode(requireContext())
                    ) Color.WHITE
                    else Color.BLACK
                )
            }
        } else {
            view.findViewById<AppCompatButton>(R.id.djShowDate).apply {
                backgroundTintList =
                    ColorStateList.valueOf(CardBackRepository.getDarkAccentColorByCardBack(requireContext()))
            }
        }
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
        // Asks for the soft keyboard on the note field with no extra flags.
        imm?.showSoftInput(view.findViewById<EditText>(R.id.djShowEditView), 0)
    }

    private fun initFragmentView() {
        initCard()
        initDate()
        view?.findViewById<EditText>(R.id.djShowEditView)?.setText(dailyNote?.note ?: "")
    }

    /**
     * In create mode the card starts as the card back, and tapping it opens a chooser; the chosen
     * id is stored in cardId, drawn on the image and used to look up the action bar title in the
     * card database. An existing note shows its own card and title, and nothing is attached to
     * taps.
     */
    private fun initCard(): RoundedImageView? {
        return view?.findViewById<RoundedImageView>(R.id.djShowCard)?.apply view@{
            if (dailyNote == null) {
                CardBackRepository.initCardBack(this)
                setOnClickListener {
                    CardChooseDialog(
                        context = context,
                        onCardTap = { id ->
                            cardId = id
                            this@view.setCardByID(id)
                            this@ShowDailyJournalFragment.getSupportActionBar()
                                ?.apply {
                                    title = CardsDataDatabase.getInstance(
                                        requireContext()
                                    )
                                        .getCardTitle(id)
                                }
                        }
                    ).show()
                }
            } else {
                this.setCardByID(dailyNote!!.imgId)
                this@ShowDailyJournalFragment.getSupportActionBar()
                    ?.apply {
                        title = CardsDataDatabase.getInstance(requireContext())
                            .getCardTitle(dailyNote!!.imgId)
                    }
            }
        }
    }

    /**
     * Defaults to the moment the fragment is created and is what a new entry is saved with, unless
     * the picker or an existing note replaces it.
     */
    private var date: Long = System.currentTimeMillis()

    private fun initDate() {
        if (dailyNote == null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = date
            view?.findViewById<AppCompatButton>(R.id.djShowDate)?.apply btn@{
                // Only in create mode is the date button clickable; an existing note's date is
                // shown as text only.
                text = formatHelper.format(calendar.timeInMillis)
                date = calendar.timeInMillis
                setOnClickListener {
                    DatePickerDialog(
                        requireContext(),
                        R.style.DatePickStyle,
                        { _, year, month, day ->
                            val calendarX = Calendar.getInstance()
                            // set(year, month, day) keeps the hour, minute and second of
                            // getInstance, so date becomes the picked day at the current time of
                            // day; month is zero-based, so March arrives as 2.
                            calendarX.set(year, month, day)
                            date = calendarX.timeInMillis
                            this@btn.text = formatHelper.format(calendarX.timeInMillis)
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
            }
        } else {
            view?.findViewById<AppCompatButton>(R.id.djShowDate)?.apply {
                text = formatHelper.format(dailyNote!!.date)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.edit_menu, menu)
    }

    /**
     * -1 means no card has been chosen yet.
     */
    var cardId: Int = -1

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button finishes the whole activity in edit-only mode and otherwise pops this
        // fragment off the back stack.
        if (item.itemId == android.R.id.home) {
            if (onlyForEdit) {
                activity?.finish()
            } else {
                activity?.supportFragmentManager?.popBackStack()
            }
            return true
        }
        if (item.itemId == R.id.save_edit) {
            // A new entry with no card cannot be saved, so the card tap is simulated to open the
            // chooser instead.
            if (dailyNote == null && cardId == -1) {
                view?.findViewById<RoundedImageView>(R.id.djShowCard)?.performClick()
                return true
            }
            val note = view?.findViewById<EditText>(R.id.djShowEditView)?.text?.toString() ?: ""
            // A blank note, including one of only spaces, is rejected with a toast and nothing is
            // stored.
            if (note.isBlank()) {
                requireContext().toast(getString(R.string.daily_note_error_text))
                return true
            }
            log(date)
            // An existing note keeps its id, card and date and only its text is replaced; a new
            // entry is built with a null first field, the chosen cardId, the text and date.
            val sm = dailyNote?.copy(note = note)
                ?: DailyDatabaseModel(null, cardId, note, date)
            AppClass.db.saveDailyNote(sm)
            if (onlyForEdit) {
                activity?.finish()
            } else {
                activity?.onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows one saved card of the day as a description screen, reading the card's image name, saved
 * record id and day name from the arguments built by getInstance. onViewCreated loads the card's
 * description from CardsDataDatabase by the number pulled from the image name, and fills the
 * title, image, keywords, hints, note, share, journal and delete controls. The note can be edited
 * in DescriptionActivity, and onActivityResult then switches between the add-note button and the
 * note text. Deleting removes the saved row and hands the card back to CardOfDayHelper.
 */
package zennetro.tarotdivinations.cardofday.old

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.DescriptionActivity
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardofday.CardOfDayHelper
import zennetro.tarotdivinations.cardsdata.DescriptionViewHelper
import zennetro.tarotdivinations.cardsdata.bigcards.BigCardActivity
import zennetro.tarotdivinations.dailyjournal.view.DailyJournalActivity
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.setImageIdentifier
import zennetro.tarotdivinations.utils.toast
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper

import td.keywordsedit.view.show.KeywordsView

class CardFragment : Fragment() {
    companion object {
        private const val cardImgArgs = "CARD_IMG"
        private const val argDayName = "DAY_NAME"
        private const val runeIdArgs = "RUNE_ID"

        @JvmStatic
        fun getInstance(s: String, savedId: Int, dayName: String?): CardFragment {
            val args = Bundle()
            args.putString(cardImgArgs, s)
            args.putInt(runeIdArgs, savedId)
            val fragment = CardFragment()
            fragment.arguments = args
            args.putString(argDayName, dayName)
            return fragment
        }
    }

    /**
     * Lazy, so the arguments are read only on first use, after getInstance has set them; a missing
     * or null value becomes "question". The same name drives the image, and extractInt turns it
     * into the numeric id for the database, keywords and journal.
     */
    private val cardImg: String by lazy { requireArguments().getString(cardImgArgs, "question") ?: "question" }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.flow_desc_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "zero" name stands for having no card to show, so the content is hidden and an error
        // toast appears before any database lookup.
        if (cardImg == "zero") {
            view.findViewById<NestedScrollView>(R.id.scrollView1).gone()
            requireContext().toast(getString(R.string.error_not_enought_cards))
            return
        }
        val desc = CardsDataDatabase.getInstance(requireContext()).getCardDescription(cardImg.extractInt())
        view.findViewById<TextView>(R.id.cDesc_subtitle).text = desc.name
        view.findViewById<RoundedImageView>(R.id.cDesc_image).apply {
            setImageIdentifier(cardImg)
            setOnClickListener {
                BigCardActivity.launch(it, cardImg)
            }
        }
        // Keywords are bound to this card's id with the small dialog theme, and then switched to
        // daily mode.
        view.findViewById<KeywordsView>(R.id.cDesc_keywords).setCardId(cardImg.extractInt(), desc.keywords,
            StylingHelper.getSmallAlertDialogTheme(requireContext()))
        view.findViewById<KeywordsView>(R.id.cDesc_keywords).setIsDaily()

        DescriptionViewHelper.addMayTellAbout(
            view.findViewById(R.id.scrollView1),
            view.findViewById(R.id.cDesc_tell_about_container),
            desc.meaningKeywords
        )
        // The add-note button is tinted with the dark accent of the current card back. Both it and
        // the note container open DescriptionActivity, so a note can be added or edited from
        // either.
        view.findViewById<TextView>(R.id.cDesc_note_button).apply {
            backgroundTintList = ColorStateList.valueOf(CardBackRepository.getDarkAccentColorByCardBack(view.context))
            setOnClickListener {
                DescriptionActivity.launch(
                    this@CardFragment,
                    cardImg.extractInt()
                )
            }
        }
        view.findViewById<LinearLayout>(R.id.cDesc_note_container).setOnClickListener {
            DescriptionActivity.launch(
                this@CardFragment,
                cardImg.extractInt()
            )
        }
        // With a non-blank note the button gives way to the note text; otherwise the layout's
        // default state is kept.
        if (!desc.note.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.cDesc_note_button).gone()
            view.findViewById<LinearLayout>(R.id.cDesc_note_container).visible()
            view.findViewById<TextView>(R.id.cDesc_note_text).text = desc.note
        }

        view.findViewById<LinearLayout>(R.id.share_layout).apply {
            visibility = LinearLayout.VISIBLE
            setOnClickListener {
                val helper = ShareSpreadHelper(view.findViewById<RoundedImageView>(R.id.cDesc_image), SpreadTypes.UNKNOWN)
                // Bundle.getString returns the default when the day name is missing or was stored
                // as null, so the shared text falls back to the "overall" string.
                helper.isDayItem(
                    desc.name,
                    requireArguments().getString(argDayName, this@CardFragment.context?.getString(R.string.overall))
                ).share()
            }
        }

        view.findViewById<LinearLayout>(R.id.cDesc_daily_container).visible()
        initDailyNote()
        // The delete control appears only for a real saved id, because -1 is both the default and
        // the "not saved" value from getInstance.
        if (requireArguments().getInt(runeIdArgs, -1) != -1) {
            view.findViewById<LinearLayout>(R.id.delete_layout).apply {
                visibility = LinearLayout.VISIBLE
                setOnClickListener {
                    val builder = AlertDialog.Builder(requireContext(), StylingHelper.getCurrentAlertDialogTheme(requireContext()))
                    builder.setTitle(R.string.day_card_delete)
                    // Deletion happens only after the user confirms in the dialog. The row is
                    // removed first, and then the image name is passed to putBack.
                    builder.setPositiveButton(R.string.delete) { _, _ ->
                        SQLiteMain.getINSTANCE(requireContext())
                            .deleteDayCard(requireArguments().getInt(runeIdArgs))

                        CardOfDayHelper.getInstance(requireContext()).putBack(cardImg)
                    }
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.create().show()
                }
            }
        }

        DescriptionViewHelper.fillForDailyCard(
            view.findViewById(R.id.scrollView1),
            view.findViewById(R.id.flow_additional_desc_container),
            desc
        )
    }

    /**
     * Called from onViewCreated, when the fragment's view already exists; the journal opens in
     * edit mode for this card's numeric id.
     */
    private fun initDailyNote() {
        view?.findViewById<LinearLayout>(R.id.cDesc_daily_container)?.visible()
        view?.findViewById<TextView>(R.id.cDesc_add_daily_card_note)?.setOnClickListener {
            DailyJournalActivity.openForEdit(requireContext(), cardImg.extractInt())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the note screen is handled; any other request or a
        // cancelled result leaves the note views as they were.
        if (requestCode == DescriptionActivity.reqCode && resultCode == Activity.RESULT_OK) {
            // The check is true when data or the extra is null or the text is blank, so any of
            // these brings back the add-note button; only real text is shown in the container.
            if (data?.getStringExtra(DescriptionActivity.newNoteExtra)?.isBlank() != false) {
                view?.findViewById<TextView>(R.id.cDesc_note_button)?.visible()
                view?.findViewById<LinearLayout>(R.id.cDesc_note_container)?.gone()
            } else {
                view?.findViewById<TextView>(R.id.cDesc_note_button)?.gone()
                view?.findViewById<LinearLayout>(R.id.cDesc_note_container)?.visible()
                view?.findViewById<TextView>(R.id.cDesc_note_text)?.text = data?.getStringExtra(DescriptionActivity.newNoteExtra)
            }
        }
    }
}

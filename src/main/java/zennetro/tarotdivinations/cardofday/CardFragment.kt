/*
 * Shows one day card's description page: it looks up the card's description, fills the name,
 * image, keyword chips, meaning chips, note and any fortune text, and wires share, delete and
 * note-edit actions. The card image string and day name come from the arguments bundle, while the
 * owning adapter is held only as a weak reference set by getInstance. Note edits open
 * DescriptionActivity, and onActivityResult puts a returned note into the same views that
 * onViewCreated filled.
 */
package zennetro.tarotdivinations.cardofday

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.flexbox.FlexboxLayout
import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivinations.DescriptionActivity
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.cardsdata.AdditionalDescriptionType
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.freestyle.gone
import zennetro.tarotdivinations.freestyle.px
import zennetro.tarotdivinations.freestyle.visible
import zennetro.tarotdivinations.helpers.StylingHelper
import zennetro.tarotdivinations.myspreads.setElevation
import zennetro.tarotdivinations.sqlite.SQLiteMain
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.setImageIdentifier
import zennetro.tarotdivinations.utils.toast
import zennetro.tarotdivinations.utils.SpreadTypes
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper

import java.lang.ref.WeakReference

class CardFragment : Fragment(){

    companion object{

        private const val cardImgArgs = "CARD_IMG"
        private const val runeIdArgs = "RUNE_ID"
        private const val argDayName = "DAY_NAME"

        /**
         * Only the bundle survives fragment recreation; the adapter goes into adapterRef directly,
         * so a fragment rebuilt by the system keeps the empty default reference.
         */
        @JvmStatic
        fun getInstance(cardImgString:String?, savedId:Int, dayName:String?, adapter: CardOfDayAdapter?): CardFragment {
            val fragment = CardFragment()
            val arguments = Bundle()
            arguments.putString(cardImgArgs,cardImgString)
            arguments.putInt(runeIdArgs,savedId)
            arguments.putString(argDayName, dayName)
            fragment.arguments = arguments
            fragment.adapterRef = WeakReference(adapter)
            return fragment
        }
    }

    /**
     * A missing argument and an explicit null argument both become "question", so later code
     * always gets a non-null string.
     */
    private val cardImg by lazy {
       requireArguments().getString(cardImgArgs, "question") ?: "question"
    }

    /**
     * Weak, so the fragment does not keep the adapter alive; every use must check get() for null.
     */
    var adapterRef = WeakReference<CardOfDayAdapter?>(null)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.flow_desc_layout, container, false)
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sv = view.findViewById<ScrollView>(R.id.scrollView1)
        // For "zero" the scroll view is hidden and an error toast is shown, and none of the views
        // below are filled or wired.
        if(cardImg == "zero"){
            gone(sv)
            requireContext().toast(getString(R.string.error_not_enought_cards))
            return
        }
        // extractInt(cardImg) is the card key used here, for both DescriptionActivity launches
        // and, through cardImg itself, the image and putBack.
        val cardDescription = AppClass.cardsRepository.getDescriptionForCard(extractInt(cardImg))
        view.findViewById<TextView>(R.id.cDescSubtitle).text = cardDescription.name
        view.findViewById<RoundedImageView>(R.id.cDescImage).setImageIdentifier(cardImg)
        view.findViewById<RoundedImageView>(R.id.cDescImage).setElevation()

        // Each keyword becomes a bold chip added to the flexbox with 8 px margins on all sides.
        for (keyword in cardDescription.keywords) {
            var keywordTv = keyword

            val flowLayout = view.findViewById<FlexboxLayout>(R.id.cDescKeywords)
            val keywordView = TextView(requireContext())
            keywordView.setBackgroundResource(R.drawable.keyword_chip)

            // The first letter is upper-cased, so "love" shows as "Love"; the guard keeps an empty
            // keyword from failing on index 0.
            if (keywordTv.isNotEmpty())
                keywordTv = keywordTv[0].toString().uppercase() + keywordTv.substring(1)

            keywordView.text = keywordTv
            keywordView.elevation = px(8)
            keywordView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            keywordView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorDark))
            val param = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            val p = px(8).toInt()
            param.setMargins(p, p, p, p)
            keywordView.layoutParams = param
            flowLayout.addView(keywordView)

        }

        // Meaning keywords are shown unchanged as centred chips, stacked with an 8 px top margin
        // each.
        for(item in cardDescription.meaningKeywords){
            var itemTv = item
            val container = view.findViewById<LinearLayout>(R.id.cDescTellAboutContainer)
            val tv = TextView(requireContext())
            tv.text = itemTv
            tv.gravity = Gravity.CENTER
            tv.elevation = px(8)
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            tv.setBackgroundResource(R.drawable.meanings_chip)
            val param =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            param.setMargins(0, px(8).toInt(), 0, 0)
            tv.layoutParams = param
            container.addView(tv)
        }
        // With no note, the button opens the editor; with a note, the button is hidden and the
        // note text is shown instead.
        if(cardDescription.note == null){
            view.findViewById<TextView>(R.id.cDescNoteButton).setOnClickListener {
                DescriptionActivity.launch(this,extractInt(cardImg))
            }
        }else{
            gone(view.findViewById<TextView>(R.id.cDescNoteButton))
            visible(
                view.findViewById<LinearLayout>(R.id.cDescNoteContainer))
            view.findViewById<TextView>(R.id.cDescNoteText).text = cardDescription.note
        }
        // The edit icon opens the editor whether or not a note already exists.
        view.findViewById<ImageView>(R.id.cDescEditNote).setOnClickListener {
            DescriptionActivity.launch(
                this,
                extractInt(cardImg))
        }

        view.findViewById<LinearLayout>(R.id.shareLayout).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.shareLayout).setOnClickListener {
            // A null card name is passed as an empty string, and a missing day name defaults to
            // empty.
            ShareSpreadHelper(
                view.findViewById<RoundedImageView>(R.id.cDescImage),
                SpreadTypes.UNKNOWN)
                .isDayItem(cardDescription.name ?: "", requireArguments().getString(argDayName, ""))
                .share()
        }

        // The delete action appears only when a saved id was given; -1 is the sentinel meaning the
        // card has no saved row.
        if(requireArguments().getInt(runeIdArgs,-1) != -1){
            view.findViewById<LinearLayout>(R.id.deleteLayout).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.deleteLayout).setOnClickListener {
                val builder = AlertDialog.Builder(
                    requireContext(),
                    StylingHelper.getCurrentAlertDialogTheme(requireContext())
                )
                builder.setTitle(R.string.day_card_delete)
                // The row is deleted before the adapter is touched, so it is removed even when the
                // adapter reference is empty.
                builder.setPositiveButton(R.string.delete){ _, _ ->
                    SQLiteMain.getINSTANCE(requireContext()).deleteDayCard(requireArguments().getInt(runeIdArgs))
                    // If the adapter is still reachable, cardImg is passed to putBack on its
                    // runesArray and the adapter reloads its data.
                    if(adapterRef.get() != null){
                        adapterRef.get()!!.cardOfDayHelper.runesArray.putBack(cardImg)
                        adapterRef.get()!!.updateData()

                    }
                }

                builder.setNegativeButton(R.string.cancel,null)
                builder.create().show()
            }
        }

        // A fortune section is added only when the description has fortune text.
        cardDescription.fortuneDescription?.let {
            CardDescriptionScreen.addSubDescriptionTo(
                view.findViewById<LinearLayout>(R.id.flowAdditionalDescContainer),
                AdditionalDescriptionType.FORTUNE,
                it
            )
        }



    }

    /**
     * Updates the note views from the editor's result in place, without rebuilding the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for DescriptionActivity's request code that carries a note extra
        // changes anything; view may be null if the view is gone, so each lookup is null-safe.
        if(requestCode == DescriptionActivity.reqCode && resultCode == Activity.RESULT_OK){
            data?.let {it->
                it.getStringExtra(DescriptionActivity.newNoteExtra)?.let{ newNote ->
                    view?.findViewById<TextView>(R.id.cDescNoteButton)?.let {
                        gone(it)
                    }
                    view?.findViewById<LinearLayout>(R.id.cDescNoteContainer)?.let {
                        visible(it)
                    }
                    view?.findViewById<TextView>(R.id.cDescNoteText)?.text = newNote
                }
            }
        }
    }
}

/*
 * Shows one saved interpretation record in the older cached format, which arrives as a
 * Serializable in the fragment arguments. The record's question becomes the host activity's title,
 * its answer fills a text view, and each card name is added as a styled text view to a wrapping
 * flex container. Two buttons build the same text from question and answer: one puts it on the
 * clipboard, the other offers it through the system share chooser.
 */
package zennetro.tarotdivinations.interpretation.history.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.google.android.flexbox.FlexboxLayout

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.model.old.InterpretationCache
import zennetro.tarotdivinations.interpretation.data.AiReadingShareHelper
import zennetro.tarotdivinations.spreads.freestyle.px

class IntHistoryRecordViewFragment : Fragment(R.layout.interpretation_history_record_view) {
    companion object {
        private const val argCacheItem = "argCacheItem"

        /**
         * Stores the record under argCacheItem, which is the key cacheItem reads, so the fragment
         * should be created through this method.
         */
        fun getInstance(record: InterpretationCache) = IntHistoryRecordViewFragment().apply {
            arguments = bundleOf(argCacheItem to record)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No options menu here, because copy and share are on-screen buttons instead.
        setHasOptionsMenu(false)
    }

    private val cacheItem by lazy {
        // Read only on first access, after the arguments exist; a missing key or a value of
        // another type makes the cast throw.
        requireArguments().getSerializable(argCacheItem) as InterpretationCache
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.setTitle(cacheItem.question)

        // Массив с картами
        val cards = cacheItem.cards
        // Ответ
        val answer = cacheItem.answer

        // TextView с ответом
        view.findViewById<TextView>(R.id.intHistoryRecordText).apply {
            text = answer
        }

        // Отобразить карты
        for (c in cards) {
            // One bold text view is made for each card string and appended in list order, so the
            // display order follows the cards array; an empty list leaves the container empty.
            val textView = TextView(context).apply {
                text = c
                setPadding(16.px().toInt(), 16.px().toInt(), 16.px().toInt(), 16.px().toInt())
                setTypeface(null, Typeface.BOLD)
                textSize = 20F
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            }



            view.findViewById<FlexboxLayout>(R.id.intHistoryRecordCardsContainer).run {
                addView(textView)
            }
        }

        // Кнопка копировать ответ
        view.findViewById<TextView>(R.id.intHistoryRecordCopy).setOnClickListener {
            val clipBoard =
                it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null question or answer is passed as an empty string, so the copied text is still
            // built.
            val clip = ClipData.newPlainText("", AiReadingShareHelper.composeOldInterpretationShareText(
                requireContext(),
                cacheItem.question ?: "",
                cacheItem.answer ?: ""))
            clipBoard.setPrimaryClip(clip)
        }

        // Кнопка поделиться
        view.findViewById<TextView>(R.id.intHistoryRecordShare).setOnClickListener {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, AiReadingShareHelper.composeOldInterpretationShareText(
                        requireContext(),
                        cacheItem.question ?: "",
                        cacheItem.answer ?: ""))
                }
                // The chooser gets a null title, so it shows its default heading; any exception
                // from building or starting the intent is only printed, which leaves the screen
                // unchanged when sharing fails.
                startActivity(Intent.createChooser(shareIntent, null))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }



}

/*
 * Shows a card's keywords as centred, wrapping chips and keeps them in sync with a keyword
 * repository. setCardId loads stored keywords, falling back to the given list when the repository
 * returns null. The adapter's edit callback opens EditKeywordsDialog seeded with the displayed
 * keywords and saves the result back for the current cardId. While the view is attached, a
 * coroutine on the main thread collects a repository flow and refreshes the adapter.
 */
package td.keywordsedit.view.show

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import td.keywordsedit.model.KeywordsModels
import td.keywordsedit.repository.CardKeywordsRepository
import td.keywordsedit.repository.CardKeywordsRepositoryImpl
import td.keywordsedit.view.edit.EditKeywordsDialog

class KeywordsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attrs, style) {

    private val scope = CoroutineScope(Dispatchers.Default)
    private val viewRecycler: RecyclerView = RecyclerView(context)
    private val viewAdapter = KeywordsAdapter()

    private val keywordsRepository: CardKeywordsRepository = CardKeywordsRepositoryImpl(context, scope)

    /**
     * Stays -1 until setCardId is called, so edits and change notifications before then target
     * card -1.
     */
    private var cardId: Int = -1
    private var collectionJob: Job? = null
    private var dialogStyle: Int = 0
    private var isDailyCard: Boolean = false

    init {
        viewRecycler.layoutManager = getDefaultLayoutManager()
        viewRecycler.adapter = viewAdapter

        // Only KeywordModel entries are passed to the dialog, so non-keyword rows in the adapter
        // list never become keywords.
        viewAdapter.onEditClicked = {
            EditKeywordsDialog(
                context,
                dialogStyle,
                viewAdapter.currentList.filterIsInstance<KeywordsModels.KeywordModel>().map { it.keyword }
            ) { keywords ->
                keywordsRepository.saveKeywords(cardId, keywords)
            }.show()
        }
        addView(viewRecycler)

        // Clipping is disabled on both this view and the RecyclerView so that chip content can
        // draw outside their bounds.
        removeClip(this)
        removeClip(viewRecycler)
    }

    fun setCardId(cardId: Int, fallback: List<String>, dialogStyle: Int = 0) {
        this.cardId = cardId
        val keywords = keywordsRepository.getKeywords(cardId)
        // Stored keywords take priority, and the fallback is shown only when getKeywords returns
        // null.
        setKeywords(keywords ?: fallback)
        this.dialogStyle = dialogStyle
    }

    fun setKeywords(keywords: List<String>, editable: Boolean = true) {
        viewAdapter.setKeywords(keywords, editable)
    }

    private fun getDefaultLayoutManager(): FlexboxLayoutManager {
        return object : FlexboxLayoutManager(getContext()) {
            /**
             * Vertical scrolling is disabled, so a parent container has to handle scrolling.
             */
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            justifyContent = JustifyContent.CENTER
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
        }
    }

    private fun removeClip(v: ViewGroup) {
        v.clipChildren = false
        v.clipToPadding = false
        v.clipToOutline = false
    }

    fun setDialogStyle(style: Int) {
        this.dialogStyle = style
    }

    fun setIsDaily() {
        isDailyCard = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelJobs()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancels any earlier collector first, so attaching twice never leaves two jobs updating
        // the adapter.
        cancelJobs()

        collectionJob = scope.launch(Dispatchers.Main) {

            // isDailyCard is read only here, so setIsDaily takes effect at the next attach.
            if (isDailyCard) {
                keywordsRepository.getChangedNotificationFlow().collectLatest {
                    // The flow emits card ids, and only a matching id triggers a reload. A null
                    // reload leaves the list unchanged.
                    if (it == cardId) {
                        keywordsRepository.getKeywords(cardId)?.let { setKeywords(it) }
                    }
                }
            } else {
                keywordsRepository.getKeywordsChangedFlow().collectLatest { keywords ->
                    viewAdapter.setKeywords(keywords.orEmpty())
                }
            }
        }
    }

    private fun cancelJobs() {
        collectionJob?.cancel()
        collectionJob = null
    }
}

/*
 * Shows the user's available AI coin count in a text view that keeps itself current while on
 * screen. Attaching to a window starts a main-thread coroutine that collects the coin flow from
 * FirestoreDatabase and rewrites the text on each emission; detaching cancels that coroutine.
 */
package zennetro.tarotdivinations.chat.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AvailableAICoinsView : AppCompatTextView {
    /**
     * Exists only between attach and detach, so no collection runs while the view is off screen.
     */
    private var scope: CoroutineScope? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        // Until the flow emits, the text is the template string as stored, with no count filled
        // in.
        text = context.getString(R.string.available_coins_template)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is made on each attach because the one from the last detach has already been
        // cancelled.
        scope = CoroutineScope(Dispatchers.Main)
        
        scope?.launch {
            // collectLatest drops an unfinished update when a newer value arrives, and a null
            // count is shown as 0.
            FirestoreDatabase.instance.coinsFlow.collectLatest { coins ->
                text = context.getString(R.string.available_coins_template, coins ?: 0)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }
}

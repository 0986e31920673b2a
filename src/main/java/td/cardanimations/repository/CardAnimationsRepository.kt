package td.cardanimations.repository

import android.content.Context
import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import td.cardanimations.data.CardAnimationsPrefs
import td.cardanimations.model.CardAnimationsStyle

class CardAnimationsRepository private constructor(context: Context) {
    /**
     * Separate from CardAnimationsPrefs.getInstance. The flow is seeded from the stored style only
     * once, at construction.
     */
    private val cardAnimationsPrefs = CardAnimationsPrefs(context)
    private val currentAnimationFlow =
        MutableStateFlow(cardAnimationsPrefs.getCurrentAnimation())
    val currentAnimationStyle: CardAnimationsStyle get() = currentAnimationFlow.value

    /**
     * The preference is written before collectors see the new style. Emitting the value the flow
     * already holds does not notify collectors.
     */
    suspend fun setAnimationStyle(style: CardAnimationsStyle) = withContext(Dispatchers.Default) {
        cardAnimationsPrefs.saveAnimationStyle(style)
        currentAnimationFlow.emit(style)
    }

    fun getAnimationStyleFlow(): StateFlow<CardAnimationsStyle> = currentAnimationFlow

    companion object {
        private var instance: CardAnimationsRepository? = null
        fun getInstance(context: Context): CardAnimationsRepository {
            if (instance == null) {
                // Only the application context is kept, so the singleton doesn't hold on to an
                // Activity.
                instance = CardAnimationsRepository(context.applicationContext)
            }
            return instance!!
        }

        /**
         * Animate card view by set style.
         * @param view the view of card that will be animated
         * @param animationStartCallback occurs when animation start
         * @param cardSetCallback occurs when the card content should be set; for flip, after the view is animated out and before animating in
         * @param animationEndCallback occurs when animation ends
         */
        fun animateCard(
            view: View,
            animationStartCallback: (() -> Unit)? = null,
            cardSetCallback: () -> Unit,
            animationEndCallback: (() -> Unit)? = null
        ) {
            // The style is read on each call, so a change applies to the next animation. The first
            // call creates the repository.
            CardAnimations.animateByStyle(
                getInstance(view.context).currentAnimationStyle,
                view,
                animationStartCallback,
                cardSetCallback,
                animationEndCallback
            )
        }
    }
}

package zennetro.tarotdivinations.chat.views.custom

import android.content.Context
import android.util.AttributeSet
import zennetro.tarotdivinations.interpretation.view.customviews.AiLoadingView

/**
 * The AI loading animation shown in the chat list while an answer is awaited.
 */
class ChatLoadingView(context: Context, attrs: AttributeSet?) : AiLoadingView(context, attrs)

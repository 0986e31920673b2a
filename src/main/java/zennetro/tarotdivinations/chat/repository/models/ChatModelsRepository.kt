/*
 * Declares lookups for chat model types and for each model id's title and images, with a Context
 * passed in so resources can be resolved.
 */
package zennetro.tarotdivinations.chat.repository.models

import android.content.Context
import android.graphics.drawable.Drawable
import zennetro.tarotdivinations.chat.model.AIChatModelType

interface ChatModelsRepository {
    fun getAllTypes(context: Context): List<AIChatModelType>
    fun getModelDrawable(context: Context, modelId: Int): Drawable?
    fun getModelTitle(context: Context, modelId: Int): String?
    fun getSmallModelDrawable(context: Context, modelId: Int): Drawable?
}

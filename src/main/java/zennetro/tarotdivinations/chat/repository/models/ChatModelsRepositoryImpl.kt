/*
 * Resolves chat model types, titles, images and per-use cost from static resources and Firebase
 * Remote Config, as a stateless singleton. getAllTypes builds the list of seven types that
 * getModelTitle searches. The two drawable lookups are fixed tables keyed by model id, while the
 * cost depends on a remote flag.
 */
package zennetro.tarotdivinations.chat.repository.models

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.chat.model.AIChatModelType

object ChatModelsRepositoryImpl : ChatModelsRepository {
    /**
     * A new list is built on every call, with the standard model first, so callers may modify what
     * they receive.
     */
    override fun getAllTypes(context: Context): List<AIChatModelType> {
        return mutableListOf<AIChatModelType>().apply {
            add(AIChatModelType.standardModel(context))
            add(AIChatModelType.assertiveModel(context))
            add(AIChatModelType.nerdyModel(context))
            add(AIChatModelType.mysticModel(context))
            add(AIChatModelType.groundedModel(context))
            add(AIChatModelType.dreamyModel(context))
            add(AIChatModelType.modernModel(context))
        }
    }

    /**
     * Ids 2 to 7 pick a dedicated image, and any other id, such as 1, 0 or 9, falls back to
     * chat_model_default.
     */
    override fun getModelDrawable(context: Context, modelId: Int): Drawable? {
        return when (modelId) {
            2 -> ContextCompat.getDrawable(context, R.drawable.chat_model_assertive)
            3 -> ContextCompat.getDrawable(context, R.drawable.chat_model_nerdy)
            4 -> ContextCompat.getDrawable(context, R.drawable.chat_model_mystic)
            5 -> ContextCompat.getDrawable(context, R.drawable.chat_model_grounded)
            6 -> ContextCompat.getDrawable(context, R.drawable.chat_model_dreamy)
            7 -> ContextCompat.getDrawable(context, R.drawable.chat_model_modern)
            else -> ContextCompat.getDrawable(context, R.drawable.chat_model_default)
        }
    }

    override fun getModelTitle(context: Context, modelId: Int): String? {
        // Unlike the drawable lookups, there is no fallback here: an id that matches no type gives
        // null.
        val type = getAllTypes(context).firstOrNull { it.modelId == modelId }
        return type?.title
    }

    /**
     * Uses the same id table as getModelDrawable, but with the small variants, so both must be
     * kept in step when a model is added.
     */
    override fun getSmallModelDrawable(context: Context, modelId: Int): Drawable? {
        return when (modelId) {
            2 -> ContextCompat.getDrawable(context, R.drawable.chat_model_assertive_small)
            3 -> ContextCompat.getDrawable(context, R.drawable.chat_model_nerdy_small)
            4 -> ContextCompat.getDrawable(context, R.drawable.chat_model_mystic_small)
            5 -> ContextCompat.getDrawable(context, R.drawable.chat_model_grounded_small)
            6 -> ContextCompat.getDrawable(context, R.drawable.chat_model_dreamy_small)
            7 -> ContextCompat.getDrawable(context, R.drawable.chat_model_modern_small)
            else -> ContextCompat.getDrawable(context, R.drawable.chat_model_default_small)
        }
    }

    /**
     * The cost is 0 while the remote flag freeInterpretationsEnabled is true, and 1 otherwise,
     * which includes the case where the key is not set, since Remote Config then returns false.
     */
    fun getModelCost(modelId: Int): Int {
        val remoteConfig = Firebase.remoteConfig

        val freeInterpretationEnabled = remoteConfig.getBoolean("freeInterpretationsEnabled")

        return if (freeInterpretationEnabled) 0 else 1
    }
}

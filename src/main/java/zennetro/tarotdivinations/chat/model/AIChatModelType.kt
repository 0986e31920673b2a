/*
 * Builds descriptors for chat model types by pairing a localized title and description with an id
 * from AIChatModelId. Each companion factory reads two string resources through the given Context
 * and fixes the matching id. Callers therefore need a Context that can resolve the app's
 * resources. The strings follow that Context's locale at the moment of the call. A descriptor made
 * earlier keeps its old text after a locale change, since its fields are immutable.
 */
package zennetro.tarotdivinations.chat.model

import android.content.Context
import zennetro.tarotdivinations.R

/**
 * Модель типа диалога искусственного интеллекта
 */
data class AIChatModelType(
    val title: String,
    val modelId: Int,
    val description: String
) {

    /**
     * There are seven factories, one per AIChatModelId constant. A new id needs its own factory
     * here plus a title and description string resource.
     */
    companion object {
        /** Основа **/
        fun standardModel(context: Context): AIChatModelType {
            // Both strings resolve eagerly, and getString throws Resources.NotFoundException if
            // either resource id is absent.
            return AIChatModelType(
                title = context.getString(R.string.chat_model_default),
                modelId = AIChatModelId.DEFAULT,
                description = context.getString(R.string.chat_model_default_description)
            )
        }

        /** Уверенная **/
        fun assertiveModel(context: Context): AIChatModelType {
            // Uses id 2, matching the assertive title and description resources.
            return AIChatModelType(
                title = context.getString(R.string.chat_model_assertive),
                modelId = AIChatModelId.ASSERTIVE,
                description = context.getString(R.string.chat_model_assertive_description)
            )
        }

        /** Ботаник **/
        fun nerdyModel(context: Context): AIChatModelType {
            return AIChatModelType(
                title = context.getString(R.string.chat_model_nerdy),
                modelId = AIChatModelId.NERDY,
                description = context.getString(R.string.chat_model_nerdy_description)
            )
        }

        /** Мистическая **/
        fun mysticModel(context: Context): AIChatModelType {
            // Uses id 4. Title, id and description must stay matched by hand.
            return AIChatModelType(
                title = context.getString(R.string.chat_model_mystic),
                modelId = AIChatModelId.MYSTIC,
                description = context.getString(R.string.chat_model_mystic_description)
            )
        }

        /** Заземленная **/
        fun groundedModel(context: Context): AIChatModelType {
            return AIChatModelType(
                title = context.getString(R.string.chat_model_grounded),
                modelId = AIChatModelId.GROUNDED,
                description = context.getString(R.string.chat_model_grounded_description)
            )
        }


        /** Мечтательная **/
        fun dreamyModel(context: Context): AIChatModelType {
            return AIChatModelType(
                title = context.getString(R.string.chat_model_dreamy),
                modelId = AIChatModelId.DREAMY,
                description = context.getString(R.string.chat_model_dreamy_description)
            )
        }


        /** Современная **/
        fun modernModel(context: Context): AIChatModelType {
            // Uses id 7, the highest value in AIChatModelId.
            return AIChatModelType(
                title = context.getString(R.string.chat_model_modern),
                modelId = AIChatModelId.MODERN,
                description = context.getString(R.string.chat_model_modern_description)
            )
        }
    }
}

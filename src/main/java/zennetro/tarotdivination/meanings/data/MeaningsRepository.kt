/*
 * Holds the current order, visibility and expansion flags of a card's meaning sections, turns that
 * order plus a card's data into display models, and publishes order changes. On creation the order
 * comes from MeaningsPrefs, or from a fixed default when prefs return null. saveNewOrder writes to
 * prefs, replaces currentOrder and emits on a shared flow that collectors read as
 * expandNotificationFlow. getAdapterModelsFromOrder keeps visible entries whose card text exists
 * and appends one NONE entry. getInstance hands out one process-wide instance built from the
 * application context.
 */
package zennetro.tarotdivination.meanings.data

import android.content.Context
import zennetro.tarotdivination.core.cardsdata.model.CardMeaningsModel
import zennetro.tarotdivination.meanings.R
import zennetro.tarotdivination.meanings.model.AdditionalDescriptionType
import zennetro.tarotdivination.meanings.model.DescriptionAdapterModel
import zennetro.tarotdivination.meanings.model.MayTellAboutAdapterModel
import zennetro.tarotdivination.meanings.model.MeaningsAdapterModel
import zennetro.tarotdivination.meanings.model.MeaningsOrderModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class MeaningsRepository private constructor(context: Context) {

    /**
     * Property initializers run in declaration order, so this must stay above currentOrder, whose
     * initializer reads it.
     */
    private val orderPrefs = MeaningsPrefs.getInstance(context)

    /**
     * Read once at construction; a stored list wins even if it lacks types found in the default
     * list, because the default is used only when prefs return null.
     */
    var currentOrder: List<MeaningsOrderModel> = orderPrefs.getSavedOrder() ?: getDefaultOrder()
        private set

    /**
     * Created with no replay and no extra buffer, so emit suspends until current subscribers take
     * the value. With no subscribers the value is dropped, and later subscribers never see earlier
     * orders.
     */
    private val orderChangedFlow = MutableSharedFlow<List<MeaningsOrderModel>>()
    /**
     * Same flow typed as read-only, so callers of this property see no emit methods.
     */
    val expandNotificationFlow = orderChangedFlow as SharedFlow<List<MeaningsOrderModel>>

    /**
     * Runs on the Default dispatcher. currentOrder is replaced before the emit, so a collector
     * that reads currentOrder on notification sees the new list.
     */
    suspend fun saveNewOrder(order: List<MeaningsOrderModel>) = withContext(Dispatchers.Default) {
        orderPrefs.saveCurrentMeaningsOrder(order)
        currentOrder = order
        orderChangedFlow.emit(order)
    }

    /**
     * The result keeps orderList's sequence, and context is used only for title strings. Example:
     * [ADVICE visible, WORK hidden, DAILY visible] with cardData.daily null gives [ADVICE section,
     * NONE entry].
     */
    fun getAdapterModelsFromOrder(
        context: Context,
        cardData: CardMeaningsModel,
        orderList: List<MeaningsOrderModel>
    ): List<MeaningsAdapterModel> {
        // After nulls are filtered out, one NONE DescriptionAdapterModel with an empty title, icon
        // 0 and null text is appended, so the result is never empty even for an empty orderList.
        return orderList.map {
            // Hidden entries map to null and are removed by filterNotNull below.
            return@map if (it.isVisible) {
                // Any type without a branch here, NONE included, falls to else and yields null, so
                // it never comes through from orderList.
                when (it.type) {
                    // MAY_TELL_ABOUT, ADVICE and FORTUNE are built whenever visible, passing the
                    // card fields as they are. The types below them are skipped when their card
                    // text is null.
                    AdditionalDescriptionType.MAY_TELL_ABOUT -> MayTellAboutAdapterModel(
                        it.type,
                        context.getString(R.string.may_tell_about),
                        cardData.meaningKeywords,
                        it.isExpanded
                    )
                    AdditionalDescriptionType.ADVICE -> DescriptionAdapterModel(
                        it.type,
                        context.getString(R.string.advice),
                        R.drawable.ic_advice,
                        cardData.advice,
                        it.isExpanded
                    )
                    AdditionalDescriptionType.FORTUNE -> DescriptionAdapterModel(
                        it.type,
                        context.getString(R.string.fortunetelling),
                        R.drawable.ic_desc_fortunetelling,
                        cardData.fortuneDescription,
                        it.isExpanded
                    )
                    // let returns null when the description is missing, so the section is left out
                    // rather than shown empty.
                    AdditionalDescriptionType.PERSONAL -> cardData.personalDescription?.let { desc ->
                        DescriptionAdapterModel(
                            it.type,
                            context.getString(R.string.personal_grow),
                            R.drawable.ic_desc_personal_growth,
                            desc,
                            it.isExpanded
                        )
                    }
                    AdditionalDescriptionType.DAILY -> cardData.daily?.let { desc ->
                        DescriptionAdapterModel(
                            it.type,
                            context.getString(R.string.daily_advice),
                            R.drawable.ic_desc_daily,
                            desc,
                            it.isExpanded
                        )
                    }
                    AdditionalDescriptionType.WORK -> cardData.workDescription?.let { desc ->
                        DescriptionAdapterModel(
                            it.type,
                            context.getString(R.string.career),
                            R.drawable.ic_desc_career,
                            desc,
                            it.isExpanded
                        )
                    }
                    AdditionalDescriptionType.RELATIONSHIPS -> cardData.relDescription?.let { desc ->
                        DescriptionAdapterModel(
                            it.type,
                            context.getString(R.string.relationships),
                            R.drawable.ic_desc_relationships,
                            desc,
                            it.isExpanded
                        )
                    }
                    AdditionalDescriptionType.DATES -> cardData.dates?.let { desc ->
                        DescriptionAdapterModel(
                            it.type,
                            context.getString(R.string.when_title),
                            R.drawable.ic_desc_when,
                            desc,
                            it.isExpanded
                        )
                    }
                    AdditionalDescriptionType.SPIRITUAL -> cardData.spiritualDescription?.let { desc ->
                        DescriptionAdapterModel(
                            it.type,
                            context.getString(R.string.spiritual),
                            R.drawable.ic_desc_spiritual,
                            desc,
                            it.isExpanded
                        )
                    }
                    else -> null
                }
            } else {
                null
            }
        }.filterNotNull() + listOf(
            DescriptionAdapterModel(AdditionalDescriptionType.NONE, "", 0, null, false, true)
        )
    }

    /**
     * Used when prefs hold nothing readable; each entry relies on MeaningsOrderModel's default
     * values for its flags.
     */
    private fun getDefaultOrder() = listOf(
        MeaningsOrderModel(AdditionalDescriptionType.MAY_TELL_ABOUT),
        MeaningsOrderModel(AdditionalDescriptionType.ADVICE),
        MeaningsOrderModel(AdditionalDescriptionType.FORTUNE),
        MeaningsOrderModel(AdditionalDescriptionType.PERSONAL),
        MeaningsOrderModel(AdditionalDescriptionType.WORK),
        MeaningsOrderModel(AdditionalDescriptionType.RELATIONSHIPS),
        MeaningsOrderModel(AdditionalDescriptionType.SPIRITUAL),
        MeaningsOrderModel(AdditionalDescriptionType.DATES),
        MeaningsOrderModel(AdditionalDescriptionType.DAILY)
    )

    companion object {
        // Gives the same title per type as getAdapterModelsFromOrder, and an empty string for any
        // other type such as NONE.
        fun getMeaningTitleByType(context: Context, type: AdditionalDescriptionType) = when (type) {
            AdditionalDescriptionType.MAY_TELL_ABOUT -> context.getString(R.string.may_tell_about)
            AdditionalDescriptionType.ADVICE -> context.getString(R.string.advice)
            AdditionalDescriptionType.FORTUNE -> context.getString(R.string.fortunetelling)
            AdditionalDescriptionType.PERSONAL -> context.getString(R.string.personal_grow)
            AdditionalDescriptionType.DAILY -> context.getString(R.string.daily_advice)
            AdditionalDescriptionType.WORK -> context.getString(R.string.career)
            AdditionalDescriptionType.RELATIONSHIPS -> context.getString(R.string.relationships)
            AdditionalDescriptionType.DATES -> context.getString(R.string.when_title)
            AdditionalDescriptionType.SPIRITUAL -> context.getString(R.string.spiritual)
            else -> ""
        }

        private lateinit var instance: MeaningsRepository

        fun getInstance(context: Context): MeaningsRepository {
            // Holding applicationContext ties the single instance to the application rather than
            // to the first caller's Activity.
            if (!this::instance.isInitialized) instance = MeaningsRepository(context.applicationContext)
            return instance
        }

    }

}

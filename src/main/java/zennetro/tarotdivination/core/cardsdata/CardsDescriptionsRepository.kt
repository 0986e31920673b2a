/*
 * Gathers text about a card, by its position, from two stores (the card data database and the main
 * SQLite database) and from a string array of card names, then packs it into description models.
 * The constructor loads these sources either at once on the calling thread or in a coroutine on
 * Dispatchers.Default tied to the process lifecycle. Until that load finishes, the store fields
 * stay null and the name list stays empty, so the getters give null fields, empty lists or empty
 * strings instead of throwing.
 */
package zennetro.tarotdivination.core.cardsdata

import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.cardsdata.model.CardDescriptionModel
import zennetro.tarotdivination.core.cardsdata.model.CardMeaningsModel
import zennetro.tarotdivination.core.cardsdata.model.DailyDescriptionModel
import zennetro.tarotdivination.core.database.SQLiteMain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CardsDescriptionsRepository(context: Context, initSync: Boolean = false) {

    /**
     * Null until initData runs. Each read goes through ?., so lookups made before loading yield
     * null.
     */
    private var cardsData: CardsDataDatabase? = null
    private var cardNames: List<String> = listOf()
    private var mainDatabase: SQLiteMain? = null

    /**
     * With initSync true, the caller blocks while both databases open. With false, the constructor
     * returns at once and the fields are filled later.
     */
    init {
        if (initSync) {
            initSync(context)
        } else {
            initAsync(context)
        }
    }

    private fun initSync(context: Context) {
        initData(context)
    }

    /**
     * The returned Job is not kept, so nothing waits on it, and callers cannot tell when loading
     * is done.
     */
    private fun initAsync(context: Context): Job = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
        initData(context)
    }

    private fun initData(context: Context) {
        cardsData = CardsDataDatabase(context)
        cardNames = context.resources.getStringArray(R.array.tarot_names).asList()
        mainDatabase = SQLiteMain.getINSTANCE(context.applicationContext)
    }

    fun getDescriptionForCard(position: Int): CardDescriptionModel {
        val title = getCardTitle(position)
        val advice = cardsData?.getCardAdvice(position)
        val meaningKeywords = cardsData?.getCardKeywords(position) ?: listOf()
        val meanings = cardsData?.getCardMeaningKeywords(position)

        // The main database keys descriptions by a string, so position 5 is looked up as "img5".
        val rwsDesc = mainDatabase?.getDescForCard("img$position")
        val wofDesc = cardsData?.getCardRelationshipsDesc(position)
        val wofJobDesc = cardsData?.getCardWorkDesc(position)
        val wofSpiritDesc = cardsData?.getCardSpiritualDesc(position)
        val wofPersDesc = cardsData?.getCardPersonalDesc(position)
        val wofFortKey = cardsData?.getCardFortuneDesc(position)
        val wofDates = cardsData?.getCardDates(position)

        val dailyDesc = cardsData?.getCardDailyDesc(position)

        return CardDescriptionModel(
            id = position,
            title = title,
            generalDescription = advice,
            generalKeyWords = meaningKeywords,
            meaningsKeyWords = meanings,
            originalDescription = rwsDesc,
            relationships = wofDesc,
            job = wofJobDesc,
            spiritual = wofSpiritDesc,
            personal = wofPersDesc,
            future = wofFortKey,
            days = wofDates,
            daily = dailyDesc
        )
    }

    fun getCardMeanings(position: Int): CardMeaningsModel {
        val advice = cardsData?.getCardAdvice(position)
        val rwsDesc = mainDatabase?.getDescForCard("img$position")
        val wofDesc = cardsData?.getCardRelationshipsDesc(position)
        val wofJobDesc = cardsData?.getCardWorkDesc(position)
        val wofSpiritDesc = cardsData?.getCardSpiritualDesc(position)
        val wofPersDesc = cardsData?.getCardPersonalDesc(position)
        val wofFortKey = cardsData?.getCardFortuneDesc(position)
        val wofDates = cardsData?.getCardDates(position)
        val dailyDesc = cardsData?.getCardDailyDesc(position)

        val meanings = cardsData?.getCardMeaningKeywords(position)

        return CardMeaningsModel(
            id = position,
            simpleDesc = advice,
            keyWords = meanings,
            rwsDesc = rwsDesc,
            wofRelationships = wofDesc,
            wofWorkDesc = wofJobDesc,
            wofSpiritDesc = wofSpiritDesc,
            wofPersDesc = wofPersDesc,
            wofFortKey = wofFortKey,
            wofDates = wofDates,
            wofDailyDesc = dailyDesc
        )
    }

    fun getCardSymbolism(position: Int): String? {
        return cardsData?.getCardSymbolsDescription(position)
    }

    /**
     * Prefers the database title. If that is null, it falls back to the 1-based name array, so
     * position 3 reads cardNames[2]. An out-of-range index is caught and yields an empty string;
     * this covers position 0 and a lookup made before the names have loaded.
     */
    fun getCardTitle(position: Int?): String {
        var result = ""
        if (position != null) {
            try {
                result = cardsData?.getCardTitle(position) ?: cardNames[position - 1]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Ignores the card database and loads the names array on first use, so it works even before
     * initData has run.
     */
    fun getCardTitle(context: Context, position: Int?): String {
        if (cardNames.isEmpty()) {
            cardNames = context.resources.getStringArray(R.array.tarot_names).asList()
        }
        var result = ""
        if (position != null) {
            try {
                result = cardNames[position - 1]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Reads from the card data store, not the main database that getDescriptionForCard uses.
     * Returns an empty string when the store is unloaded or the value is missing.
     */
    fun getOriginalDescription(position: Int): String {
        return cardsData?.getRWSDescription(position) ?: ""
    }

    fun getCardKeywords(position: Int): List<String> {
        return cardsData?.getCardKeywords(position) ?: listOf()
    }

    fun getDailyDescription(cardId: Int): DailyDescriptionModel {
        val title = getCardTitle(cardId)
        val keywords = getCardKeywords(cardId)
        // Uses the card's advice text when no daily description exists, and gives null only if
        // both are absent.
        val dailyDesc = cardsData?.getCardDailyDesc(cardId) ?: cardsData?.getCardAdvice(cardId)

        return DailyDescriptionModel(
            title = title,
            keywords = keywords,
            desc = dailyDesc
        )
    }

}

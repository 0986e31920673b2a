package zennetro.tarotdivinations.cardsdata

import android.content.Context
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.sqlite.SQLiteMain

/**
 * Repository for accessing card descriptions
 * To obtain the necessary data, call [getDescriptionForCard], specifying the position of the card in the deck (1-78)
 */
class CardsDescriptionsRepository(context: Context) {
    /**
     * Its queries return empty results until its database is opened asynchronously.
     */
    private var cardsData: CardsDataDatabase = CardsDataDatabase(context)
    private val keywordsArray: Array<String> = context.resources.getStringArray(R.array.keywords)
    private val mainDatabase: SQLiteMain = SQLiteMain.getINSTANCE(context.applicationContext)
    private val cardNames: Array<String> = context.resources.getStringArray(R.array.tarot_names)

    /**
     * Returns the full description of a standard card deck
     * @param position is the position of the card in the deck (from 1 to 78)
     */
    fun getDescriptionForCard(position: Int): CardDescriptionModel {
        // keywordsArray is used only when getCardKeywords returns null, which happens only for
        // positions above 78. It is indexed by position directly, not position - 1.
        return CardDescriptionModel(
            name = getCardTitle(position),
            keywords = cardsData.getCardKeywords(position) ?: keywordsArray[position].split(";"),
            meaningKeywords = cardsData.getCardMeaningKeywords(position),
            note = mainDatabase.getDescForCard("img${position}"),
            relDescription = cardsData.getCardRelationshipsDesc(position),
            workDescription = cardsData.getCardWorkDesc(position),
            spiritualDescription = cardsData.getCardSpiritualDesc(position),
            personalDescription = cardsData.getCardPersonalDesc(position),
            fortuneDescription = cardsData.getCardFortuneDesc(position)
        )
    }

    fun getCardSymbolism(position: Int) = cardsData.getCardSymbolsDescription(position)

    /**
     * Names are zero-based, so position 1 reads cardNames[0], and positions below 1 or past the
     * array throw.
     */
    fun getCardTitle(position: Int) = cardNames[position - 1]
}

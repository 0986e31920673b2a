/*
 * Saves the card views of several spread screens into a Bundle and later replays them onto views
 * or into callbacks. Each save method has a restore partner that reads the same key. Plain spreads
 * store one string per card index plus a filled flag. "My spread" stores two Parcelable lists plus
 * the flag and the interpretation. Freestyle and create screens store lists of position, rotation
 * and tag models. Every restore method returns quietly when the bundle is null.
 */
package zennetro.tarotdivinations.utils

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import zennetro.tarotdivination.core.database.models.toArcanaType
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreads.toArcanaTypeId
import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository
import zennetro.tarotdivinations.spreads.freestyle.getImageViews

object SaveInstanceHelper {
    /**
     * Each card's tag is stored under its list index as a string key ("0", "1", ...), or as null
     * when the card has no tag, so restoreState must receive the views in the same order.
     */
    fun saveSpreadState(bundle: Bundle, cards: List<ImageView>, isFilled: Boolean) {
        cards.forEachIndexed { index, image ->
            bundle.putString(index.toString(), image.tag?.toString())
        }
        bundle.putBoolean(isFilledName, isFilled)
    }

    fun saveMySpreadState(
        bundle: Bundle,
        cards: List<View>,
        additionalCards: List<View>,
        isFilled: Boolean,
        aiInterpretation: String? = null
    ) {
        // Main and additional cards map the same three tag values. The third is read back as
        // additionalTo, the parent id that restoreStateMySpread passes to onAddAdditionalCard.
        val cardsData = cards.map { card ->
            MySpreadSaveStateModel(
                card.getTag(R.id.tagRune) as? String,
                AdditionalCardRepository.isHaveAdditionalTag(card),
                AdditionalCardRepository.getAdditionalTagLink(card),
            )
        }
        val additionalCardsData = additionalCards.map { card ->
            MySpreadSaveStateModel(
                card.getTag(R.id.tagRune) as? String,
                AdditionalCardRepository.isHaveAdditionalTag(card),
                AdditionalCardRepository.getAdditionalTagLink(card),
            )
        }

        bundle.putParcelableArrayList(cardsDataExtra, arrayListOf(*cardsData.toTypedArray()))
        bundle.putParcelableArrayList(
            additionalCardsDataExtra,
            arrayListOf(*additionalCardsData.toTypedArray())
        )
        bundle.putBoolean(isFilledName, isFilled)
        // The interpretation may be null; restoring then hands null to onFilled.
        bundle.putString(interpretationName, aiInterpretation)
    }


    fun restoreState(
        state: Bundle?,
        deck: CardsArray,
        cards: List<ImageView>,
        onFilled: () -> Unit
    ) {
        if (state == null) return
        // An index with no saved string is skipped. If setImageIdentifier throws, the stack trace
        // is printed and that card's tag and deck removal are skipped, while later cards still
        // restore.
        cards.forEachIndexed { index, image ->
            val runeName = state.getString(index.toString()) ?: return@forEachIndexed
            try {
                image.setImageIdentifier(runeName)
                image.tag = runeName
                deck.removeDublicate(runeName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // onFilled runs after all images are restored, and only when the saved flag is true; a
        // missing flag counts as false.
        if (state.getBoolean(isFilledName, false)) {
            onFilled.invoke()
        }
    }

    fun restoreStateMySpread(
        state: Bundle?,
        deck: CardsArray,
        container: ViewGroup,
        cards: List<ImageView>,
        onAddAdditionalCard: (String, Int) -> Unit,
        onFilled: (String?) -> Unit
    ) {
        if (state == null) return
        // Without the main card list nothing is restored, but the additional list may be absent.
        val cardsData = state.getParcelableArrayList<MySpreadSaveStateModel>(cardsDataExtra) ?: return
        val additionalCardsData = state.getParcelableArrayList<MySpreadSaveStateModel>(additionalCardsDataExtra)

        log(cardsData)
        log(additionalCardsData.toString())

        cardsData.forEachIndexed { index, cardData ->
            val card = cardData.cardId ?: return@forEachIndexed
            // Saved entries beyond the size of cards are dropped by getOrNull, and entries with no
            // cardId leave their view untouched.
            cards.getOrNull(index)?.let { cardView ->
                cardView.setTag(R.id.tagRune, card)
                cardView.setImageIdentifier(card)
                deck.removeDublicate(card)
                if (cardData.hasAdditional) {
                    AdditionalCardRepository.setHasAdditionalTag(cardView)
                }
            }
        }
        // Additional cards are replayed after the main cards have their runes; entries missing
        // either the card id or the parent id are skipped.
        additionalCardsData?.forEach { cardData ->
            val cardId = cardData.cardId ?: return@forEach
            val parentId = cardData.additionalTo ?: return@forEach
            onAddAdditionalCard(cardId, parentId)
        }
        // The spread counts as filled only when every card in the container has a rune
        if (container.getImageViews().any { it.getTag(R.id.tagRune) == null }) return
        // Receives the saved interpretation, which is null when none was stored.
        onFilled.invoke(state.getString(interpretationName))
    }

    fun saveFreestyle(state: Bundle, cards: List<View>) {
        // Each view is saved as x, y, rotation and its tagRune string; a tag that is not a String
        // is stored as null.
        val cardsData = cards.map { FreestyleCardStateModel(it.x, it.y, it.rotation, it.getTag(R.id.tagRune) as? String) }
        state.putParcelableArrayList(stateFreestyle, arrayListOf(*cardsData.toTypedArray()))
    }

    fun restoreFreestyle(bundle: Bundle?, onCard: (FreestyleCardStateModel) -> Unit) {
        if (bundle == null) return
        val cards = bundle.getParcelableArrayList<FreestyleCardStateModel>(stateFreestyle)
        cards?.forEach {
            onCard.invoke(it)
        }
    }

    /**
     * Writes under the same stateFreestyle key as saveFreestyle and saveMyReadingCreate, so
     * whichever runs last on a bundle replaces the others' list.
     */
    fun saveMySpreadCreate(state: Bundle, cards: List<View>) {
        val cardsState = cards.map {
            MySpreadCreateStateModel(it.x,
                it.y,
                it.rotation,
                null,
                it.getTag(R.id.tagDescription) as? String,
                it.getTag(R.id.tagSubtitle) as? String,
                it.getTag(R.id.tagArcanaType).toArcanaTypeId().toArcanaType(),
            )
        }
        state.putParcelableArrayList(stateFreestyle, arrayListOf(*cardsState.toTypedArray()))
    }

    /**
     * Same as saveMySpreadCreate, except the model also receives tagRune read as Int; a tag of
     * another type is stored as null.
     */
    fun saveMyReadingCreate(state: Bundle, cards: List<View>) {
        val cardsState = cards.map {
            MySpreadCreateStateModel(it.x,
                it.y,
                it.rotation,
                null,
                it.getTag(R.id.tagDescription) as? String,
                it.getTag(R.id.tagSubtitle) as? String,
                it.getTag(R.id.tagArcanaType).toArcanaTypeId().toArcanaType(),
                it.getTag(R.id.tagRune) as? Int
            )
        }
        state.putParcelableArrayList(stateFreestyle, arrayListOf(*cardsState.toTypedArray()))
    }

    /**
     * Only checks that some list exists under stateFreestyle, whichever save method wrote it.
     */
    fun isMyReadingCanBeRestored(savedState: Bundle?) =
        savedState?.getParcelableArrayList<FreestyleCardStateModel>(stateFreestyle) != null

    fun restoreMySpreadCreate(bundle: Bundle?, onCard: (MySpreadCreateStateModel) -> Unit) {
        if (bundle == null) return
        val cards = bundle.getParcelableArrayList<MySpreadCreateStateModel>(stateFreestyle)
        cards?.forEach {
            onCard.invoke(it)
        }
    }

    /**
     * Reads the same key and model as restoreMySpreadCreate and hands each entry to onCard in
     * saved order.
     */
    fun restoreMyReadingCreate(bundle: Bundle?, onCard: (MySpreadCreateStateModel) -> Unit) {
        if (bundle == null) return
        val cards = bundle.getParcelableArrayList<MySpreadCreateStateModel>(stateFreestyle)
        cards?.forEach {
            onCard.invoke(it)
        }
    }

    private const val isFilledName = "isSpreadFilled"
    private const val cardsDataExtra = "cardsDataExtra"
    private const val additionalCardsDataExtra = "additionalCardsDataExtra"
    private const val interpretationName = "interpretationName"
    private const val stateFreestyle = "stateFreestyle"
}

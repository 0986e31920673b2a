/*
 * Builds multiple-choice image quizzes for one tarot suit, where each question shows a card's
 * description text and asks the user to pick that card's image from four options. The public
 * getData picks a builder by quiz type. Every builder follows the same path: shuffle the suit's
 * cards, look up each card's description in the cards database, pick three other cards as wrong
 * answers, and shuffle the four options together. A trailing entry with empty text and no options
 * closes the list. The object keeps no state between calls, so each call gives a fresh random
 * order.
 */
package zennetro.tarotdivinations.learn.repository

import android.content.Context
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.learn.models.LearnQuizModel.Companion.QuizType
import zennetro.tarotdivinations.learn.models.LearnSuitModel.Companion.CardsSuit
import zennetro.tarotdivinations.learn.view.quiz.images.ImageQuizModel
import zennetro.tarotdivinations.learn.view.quiz.images.ImageSingleModel

/**
 * Stateless singleton; each builder reads card text through CardsDataDatabase.getInstance(context)
 * on every loop pass.
 */
object ImageQuizRepository {

    /**
     * Dispatches on quizType to the builder that reads the matching description column. All seven
     * handled types return a list ending in the closing entry built with true. The else branch
     * returns a plain empty list without that entry.
     */
    fun getData(context: Context, cardsSuit: CardsSuit, quizType: QuizType): List<ImageQuizModel> {
        when(quizType){
            QuizType.Fortunetelling -> {
                return getFortunetellingData(context, cardsSuit)
            }
            QuizType.Relationships -> {
                return getRelationshipsData(context, cardsSuit)
            }
            QuizType.PersonalGrow -> {
                return getPersonalGrowData(context, cardsSuit)
            }
            QuizType.Career -> {
                return getCareerData(context, cardsSuit)
            }
            QuizType.Spiritual -> {
                return getSpiritualData(context, cardsSuit)
            }
            QuizType.Daily -> {
                return getDailyData(context, cardsSuit)
            }
            QuizType.Advice -> {
                return getAdviceData(context, cardsSuit)
            }
            else -> {
                // Reached for any QuizType value not listed above. The caller gets an empty list
                // here, not a list with only the closing entry.
                return listOf()
            }
        }
    }

    /**
     * Needs the suit to hold at least four distinct card ids. Each of the three random() calls
     * draws from a list that shrinks by one id per pick, and random() on an empty list throws
     * NoSuchElementException.
     */
    private fun getFortunetellingData(context: Context, cardsSuit: CardsSuit): List<ImageQuizModel> {
        val result : MutableList<ImageQuizModel> = mutableListOf()
        // Shuffling first gives a new question order on each call. Each card in the suit becomes
        // at most one question.
        cardsSuit.cards.shuffled().forEach {
            // Semicolons in the stored text become sentence breaks, so "a;b" reads as "a. b". A
            // null description stays null through the safe call.
            val data = CardsDataDatabase.getInstance(context).getCardDescription(it.toInt()).fortuneDescription
                .let { answer -> answer?.replace(";", ". ") }
            val correctOne = ImageSingleModel(it.toInt(), true)
            val incorrects : MutableList<ImageSingleModel> = mutableListOf()
            // filterNot removes every copy of the current id, so no wrong option can show the
            // correct card even if the suit lists an id twice.
            val incorrectsCardsIds = cardsSuit.cards.filterNot { id -> id == it.toInt() }
            // Wrong options are drawn without repetition, each from what remains after the
            // previous pick. For suit ids [1,2,3,4,5] with current card 3, the pool starts as
            // [1,2,4,5]. Picking 4 leaves [1,2,5], picking 1 leaves [2,5], and the last pick, say
            // 5, gives the options 3, 4, 1 and 5.
            var randomCard = incorrectsCardsIds.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            // Drops the first pick, so the second and third wrong options differ from it.
            var randomLeft = incorrectsCardsIds.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            // Drops the second pick as well, so all four options name different cards.
            randomLeft = randomLeft.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            // A card with no description yields no question. Its random picks are still made and
            // then discarded, so such a card never throws an error of its own.
            if(data != null) {
                result.add(
                    ImageQuizModel(data, listOf(correctOne, incorrects[0], incorrects[1], incorrects[2]).shuffled())
                )
            }
        }
        // Appended after every real question, even when all descriptions were null, so the list
        // always has at least this one entry.
        result.add(ImageQuizModel("", listOf(), true))
        return result
    }

    /**
     * Same steps as the fortune-telling builder, but the question text comes from relDescription,
     * with the same semicolon rewrite and the same four-card minimum.
     */
    private fun getRelationshipsData(context: Context, cardsSuit: CardsSuit): List<ImageQuizModel> {
        val result : MutableList<ImageQuizModel> = mutableListOf()
        cardsSuit.cards.shuffled().forEach {
            val data = CardsDataDatabase.getInstance(context).getCardDescription(it.toInt()).relDescription
                .let { answer -> answer?.replace(";", ". ") }
            val correctOne = ImageSingleModel(it.toInt(), true)
            val incorrects : MutableList<ImageSingleModel> = mutableListOf()
            val incorrectsCardsIds = cardsSuit.cards.filterNot { id -> id == it.toInt() }
            var randomCard = incorrectsCardsIds.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            var randomLeft = incorrectsCardsIds.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            randomLeft = randomLeft.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            if(data != null) {
                result.add(
                    ImageQuizModel(data, listOf(correctOne, incorrects[0], incorrects[1], incorrects[2]).shuffled())
                )
            }
        }
        result.add(ImageQuizModel("", listOf(), true))
        return result
    }

    /**
     * Same steps as the fortune-telling builder, reading personalDescription for the question
     * text.
     */
    private fun getPersonalGrowData(context: Context, cardsSuit: CardsSuit): List<ImageQuizModel> {
        val result : MutableList<ImageQuizModel> = mutableListOf()
        cardsSuit.cards.shuffled().forEach {
            val data = CardsDataDatabase.getInstance(context).getCardDescription(it.toInt()).personalDescription
                .let { answer -> answer?.replace(";", ". ") }
            val correctOne = ImageSingleModel(it.toInt(), true)
            val incorrects : MutableList<ImageSingleModel> = mutableListOf()
            val incorrectsCardsIds = cardsSuit.cards.filterNot { id -> id == it.toInt() }
            var randomCard = incorrectsCardsIds.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            var randomLeft = incorrectsCardsIds.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            randomLeft = randomLeft.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            if(data != null) {
                result.add(
                    ImageQuizModel(data, listOf(correctOne, incorrects[0], incorrects[1], incorrects[2]).shuffled())
                )
            }
        }
        result.add(ImageQuizModel("", listOf(), true))
        return result
    }

    /**
     * Same steps as the fortune-telling builder, reading workDescription for the question text.
     */
    private fun getCareerData(context: Context, cardsSuit: CardsSuit): List<ImageQuizModel> {
        val result : MutableList<ImageQuizModel> = mutableListOf()
        cardsSuit.cards.shuffled().forEach {
            val data = CardsDataDatabase.getInstance(context).getCardDescription(it.toInt()).workDescription
                .let { answer -> answer?.replace(";", ". ") }
            val correctOne = ImageSingleModel(it.toInt(), true)
            val incorrects : MutableList<ImageSingleModel> = mutableListOf()
            val incorrectsCardsIds = cardsSuit.cards.filterNot { id -> id == it.toInt() }
            var randomCard = incorrectsCardsIds.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            var randomLeft = incorrectsCardsIds.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            randomLeft = randomLeft.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            if(data != null) {
                result.add(
                    ImageQuizModel(data, listOf(correctOne, incorrects[0], incorrects[1], incorrects[2]).shuffled())
                )
            }
        }
        result.add(ImageQuizModel("", listOf(), true))
        return result
    }

    /**
     * Same steps as the fortune-telling builder, reading spiritualDescription for the question
     * text.
     */
    private fun getSpiritualData(context: Context, cardsSuit: CardsSuit): List<ImageQuizModel> {
        val result : MutableList<ImageQuizModel> = mutableListOf()
        cardsSuit.cards.shuffled().forEach {
            val data = CardsDataDatabase.getInstance(context).getCardDescription(it.toInt()).spiritualDescription
                .let { answer -> answer?.replace(";", ". ") }
            val correctOne = ImageSingleModel(it.toInt(), true)
            val incorrects : MutableList<ImageSingleModel> = mutableListOf()
            val incorrectsCardsIds = cardsSuit.cards.filterNot { id -> id == it.toInt() }
            var randomCard = incorrectsCardsIds.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            var randomLeft = incorrectsCardsIds.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            randomLeft = randomLeft.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            if(data != null) {
                result.add(
                    ImageQuizModel(data, listOf(correctOne, incorrects[0], incorrects[1], incorrects[2]).shuffled())
                )
            }
        }
        result.add(ImageQuizModel("", listOf(), true))
        return result
    }

    /**
     * Same steps as the fortune-telling builder, except that the daily text is used as stored,
     * without turning semicolons into sentence breaks.
     */
    private fun getDailyData(context: Context, cardsSuit: CardsSuit): List<ImageQuizModel> {
        val result : MutableList<ImageQuizModel> = mutableListOf()
        cardsSuit.cards.shuffled().forEach {
            // No replace step here, so any semicolons in the daily text reach the question
            // unchanged.
            val data = CardsDataDatabase.getInstance(context).getCardDescription(it.toInt()).daily
            val correctOne = ImageSingleModel(it.toInt(), true)
            val incorrects : MutableList<ImageSingleModel> = mutableListOf()
            val incorrectsCardsIds = cardsSuit.cards.filterNot { id -> id == it.toInt() }
            var randomCard = incorrectsCardsIds.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            var randomLeft = incorrectsCardsIds.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            randomLeft = randomLeft.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            if(data != null) {
                result.add(
                    ImageQuizModel(data, listOf(correctOne, incorrects[0], incorrects[1], incorrects[2]).shuffled())
                )
            }
        }
        result.add(ImageQuizModel("", listOf(), true))
        return result
    }

    /**
     * Same steps as the daily builder, taking the question text from the advice column without any
     * semicolon rewrite.
     */
    private fun getAdviceData(context: Context, cardsSuit: CardsSuit): List<ImageQuizModel> {
        val result : MutableList<ImageQuizModel> = mutableListOf()
        cardsSuit.cards.shuffled().forEach {
            // As with daily, the advice text is passed through unchanged, and a null value skips
            // the question at the check below.
            val data = CardsDataDatabase.getInstance(context).getCardDescription(it.toInt()).advice
            val correctOne = ImageSingleModel(it.toInt(), true)
            val incorrects : MutableList<ImageSingleModel> = mutableListOf()
            val incorrectsCardsIds = cardsSuit.cards.filterNot { id -> id == it.toInt() }
            var randomCard = incorrectsCardsIds.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            var randomLeft = incorrectsCardsIds.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            randomLeft = randomLeft.filterNot { id -> id == randomCard.toInt() }
            randomCard = randomLeft.random()
            incorrects.add(ImageSingleModel(randomCard.toInt(), false))
            if(data != null) {
                result.add(
                    ImageQuizModel(data, listOf(correctOne, incorrects[0], incorrects[1], incorrects[2]).shuffled())
                )
            }
        }
        // Closes the advice list the same way as the other builders, so every builder's output
        // ends in this empty-text entry.
        result.add(ImageQuizModel("", listOf(), true))
        return result
    }

}

/*
 * Learn item for one card suit, listing the quiz types it offers. Its companion holds the suit
 * enum, whose ranges split card ids 1..156 into ten contiguous blocks, plus a random suit picker.
 */
package zennetro.tarotdivinations.learn.models

import zennetro.tarotdivinations.learn.models.LearnQuizModel.Companion.QuizType
import zennetro.tarotdivinations.learn.models.LearnSuitModel.Companion.CardsSuit

/**
 * The default quizzes list has eight types in a fixed order and leaves out Advice; pass a list to
 * change the set.
 */
class LearnSuitModel(
    id: Int,
    val cardsSuit: CardsSuit,
    val suitName: String,
    val quizzes: List<QuizType> = listOf(
        QuizType.Keywords,
        QuizType.MayTellAbout,
        QuizType.Fortunetelling,
        QuizType.Relationships,
        QuizType.PersonalGrow,
        QuizType.Career,
        QuizType.Spiritual,
        QuizType.Daily
    )
) : BaseLearnModel(id) {

    companion object {
        /**
         * Being a getter, each read builds a new list of all ten suits and returns one chosen
         * uniformly at random.
         */
        val randomSuite: CardsSuit
            get() = listOf(
                CardsSuit.MajorArcana,
                CardsSuit.SuitOfWands,
                CardsSuit.SuitOfCups,
                CardsSuit.SuitOfSwords,
                CardsSuit.SuitOfPentacles,
                CardsSuit.MajorArcanaReversed,
                CardsSuit.SuitOfWandsReversed,
                CardsSuit.SuitOfCupsReversed,
                CardsSuit.SuitOfSwordsReversed,
                CardsSuit.SuitOfPentaclesReversed
            ).random()

        // Each suit maps to the range of card ids it contains
        enum class CardsSuit(val cards: IntRange) {
            // Ranges are inclusive and adjacent: the Major Arcana spans 22 ids and each minor suit
            // 14; the reversed suits repeat that pattern shifted by 78, for example 23 + 78 = 101.
            MajorArcana(1..22),
            SuitOfWands(23..36),
            SuitOfCups(37..50),
            SuitOfSwords(51..64),
            SuitOfPentacles(65..78),
            MajorArcanaReversed(79..100),
            SuitOfWandsReversed(101..114),
            SuitOfCupsReversed(115..128),
            SuitOfSwordsReversed(129..142),
            SuitOfPentaclesReversed(143..156)
        }
    }
}

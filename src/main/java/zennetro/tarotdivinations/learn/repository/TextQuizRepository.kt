/*
 * Builds a shuffled multiple-choice quiz for every card of one suit, where each question shows a
 * card name and the player picks either a matching keyword or a matching meaning. getData chooses
 * the builder by quiz type. Each builder takes the suit's cards in random order and reads the
 * card's text from CardsDataDatabase. It draws one correct answer from that card and distractors
 * from other, distinct cards of the same suit, then shuffles the options. Both builders add one
 * closing item after the real questions, so the list is one longer than the suit.
 */
package zennetro.tarotdivinations.learn.repository

import android.content.Context

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.learn.models.LearnQuizModel
import zennetro.tarotdivinations.learn.models.LearnSuitModel
import zennetro.tarotdivinations.learn.view.quiz.texts.TextQuizModel
import zennetro.tarotdivinations.learn.view.quiz.texts.TextQuizSingleModel

import java.util.Locale

import td.keywordsedit.repository.CardKeywordsRepositoryImpl

object TextQuizRepository {

    /**
     * Only the Keywords type goes to the keyword builder; every other quiz type falls through to
     * the meaning builder.
     */
    fun getData(context: Context, cardsSuit: LearnSuitModel.Companion.CardsSuit, quizType: LearnQuizModel.Companion.QuizType): List<TextQuizModel> {
        return if (quizType == LearnQuizModel.Companion.QuizType.Keywords) {
            getKeywordsData(context, cardsSuit)
        } else {
            getTellAboutData(context, cardsSuit)
        }
    }

    /**
     * Each question has five options from five different cards, so the suit needs at least five
     * cards. With fewer, a distractor's candidate list becomes empty and random() throws
     * NoSuchElementException.
     */
    fun getKeywordsData(context: Context, cardsSuit: LearnSuitModel.Companion.CardsSuit): List<TextQuizModel> {
        val data = ArrayList<TextQuizModel>()
        cardsSuit.cards.shuffled().forEach {
            val correctCardId = it
            // The same database instance serves the correct card's description here and the
            // distractors' stored keywords below.
            val database = CardsDataDatabase.getInstance(context)
            val cardDescription = database.getCardDescription(correctCardId)
            val title = cardDescription.name
            // The pool joins the user's keywords for this card with the stored description
            // keywords; a null from the keywords repository counts as no user keywords. The drawn
            // keyword is trimmed and its first character upper-cased, e.g. " inner strength "
            // becomes "Inner strength". An empty pool makes random() throw.
            val correctAnswer = (
                    (CardKeywordsRepositoryImpl.getKeywordsForCard(context, correctCardId)
                        ?: listOf())
                    + cardDescription.keywords).random().trim().let {
                            if (it.isNotEmpty()) {
                                it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                            } else {
                                it
                            }
                        }
            val correct = TextQuizSingleModel(
                correctAnswer,
                true
            )

            // Each distractor card excludes the correct card and every earlier distractor, so no
            // card supplies two options.
            val wrongCardId1 = cardsSuit.cards.toList().filter {
                it != correctCardId
            }.random()
            // Stored and user keywords of the wrong card that contain the correct answer,
            // case-insensitively, are dropped so a distractor cannot repeat or include it. For
            // example, with correct "Power", "willpower" is removed. If every keyword is removed,
            // random() throws on the empty pool.
            val wrongAnswer1 = (
                database.getCardKeywords(wrongCardId1).filter { keyword ->
                    !keyword.contains(correct.keyword, ignoreCase = true)
                } + (CardKeywordsRepositoryImpl.getKeywordsForCard(context, wrongCardId1) ?: listOf()).filter { keyword ->
                    !keyword.contains(correct.keyword, ignoreCase = true)
                }).random().trim().let {
                // Empty strings skip capitalisation because substring(0, 1) would fail on them.
                if (it.isNotEmpty()) {
                    it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                } else {
                    it
                }
            }
            val wrong1 = TextQuizSingleModel(
                wrongAnswer1,
                false
            )

            // The candidate list shrinks by one per distractor: a 14-card suit leaves 13 choices
            // here, then 12 and 11.
            val wrongCardId2 = cardsSuit.cards.toList().filter {
                it != correctCardId && it != wrongCardId1
            }.random()
            val wrongAnswer2 = (
                    database.getCardKeywords(wrongCardId2).filter { keyword ->
                        !keyword.contains(correct.keyword, ignoreCase = true)
                    } + (CardKeywordsRepositoryImpl.getKeywordsForCard(context, wrongCardId2) ?: listOf()).filter { keyword ->
                        !keyword.contains(correct.keyword, ignoreCase = true)
                    }).random().trim().let {
                        if (it.isNotEmpty()) {
                            it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                        } else {
                            it
                        }
                    }
            val wrong2 = TextQuizSingleModel(
                wrongAnswer2,
                false
            )

            val wrongCardId3 = cardsSuit.cards.toList().filter {
                it != correctCardId && it != wrongCardId1 && it != wrongCardId2
            }.random()
            val wrongAnswer3 = (
                    database.getCardKeywords(wrongCardId3).filter { keyword ->
                        !keyword.contains(correct.keyword, ignoreCase = true)
                    } + (CardKeywordsRepositoryImpl.getKeywordsForCard(context, wrongCardId3) ?: listOf()).filter { keyword ->
                        !keyword.contains(correct.keyword, ignoreCase = true)
                    }).random().trim().let {
                        if (it.isNotEmpty()) {
                            it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                        } else {
                            it
                        }
                    }
            val wrong3 = TextQuizSingleModel(
                wrongAnswer3,
                false
            )

            val wrongCardId4 = cardsSuit.cards.toList().filter {
                it != correctCardId && it != wrongCardId1 && it != wrongCardId2 && it != wrongCardId3
            }.random()
            val wrongAnswer4 = (
                    database.getCardKeywords(wrongCardId4).filter { keyword ->
                        !keyword.contains(correct.keyword, ignoreCase = true)
                    } + (CardKeywordsRepositoryImpl.getKeywordsForCard(context, wrongCardId4) ?: listOf()).filter { keyword ->
                        !keyword.contains(correct.keyword, ignoreCase = true)
                    }).random().trim().let {
                        if (it.isNotEmpty()) {
                            it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                        } else {
                            it
                        }
                    }
            val wrong4 = TextQuizSingleModel(
                wrongAnswer4,
                false
            )

            // Shuffling the five options varies the correct answer's position, and the correct
            // card's id travels with the question.
            data.add(TextQuizModel(
                title,
                correctCardId,
                listOf(
                    correct,
                    wrong1,
                    wrong2,
                    wrong3,
                    wrong4
                ).shuffled()
            ))
        }
        // Terminal item marking the end of the quiz
        data.add(TextQuizModel(
            "",
            -1,
            listOf(),
            true
        ))
        // The result holds one question per suit card followed by the closing item with id -1 and
        // no options.
        return data
    }

    /**
     * Follows the keyword builder's flow but answers with card meanings and offers four options,
     * so the suit needs at least four cards. Distractor meanings are not filtered against the
     * correct text.
     */
    private fun getTellAboutData(context: Context, cardsSuit: LearnSuitModel.Companion.CardsSuit): List<TextQuizModel> {
        val data = ArrayList<TextQuizModel>()
        cardsSuit.cards.shuffled().forEach {
            val correctCardId = it
            val cardDescription = CardsDataDatabase.getInstance(context).getCardDescription(correctCardId)
            val title = cardDescription.name
            // getMeaningsNotNullable supplies the meanings, and one is drawn at random, trimmed
            // and capitalised like a keyword. An empty meaning list makes random() throw.
            val correctAnswer = cardDescription.getMeaningsNotNullable().random().trim().let {
                if (it.isNotEmpty()) {
                    it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                } else {
                    it
                }
            }
            val correct = TextQuizSingleModel(
                correctAnswer,
                true
            )

            // As in the keyword quiz, distractor cards are drawn without repetition and never
            // equal the correct card.
            val wrongCardId1 = cardsSuit.cards.toList().filter {
                it != correctCardId
            }.random()
            // The database instance is fetched again for each distractor, and a random meaning of
            // that card becomes the wrong answer.
            val wrongAnswer1 = CardsDataDatabase.getInstance(context).getCardDescription(wrongCardId1).getMeaningsNotNullable().random().trim().let {
                if (it.isNotEmpty()) {
                    it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                } else {
                    it
                }
            }
            val wrong1 = TextQuizSingleModel(
                wrongAnswer1,
                false
            )

            val wrongCardId2 = cardsSuit.cards.toList().filter {
                it != correctCardId && it != wrongCardId1
            }.random()
            val wrongAnswer2 = CardsDataDatabase.getInstance(context).getCardDescription(wrongCardId2).getMeaningsNotNullable().random().trim().let {
                if (it.isNotEmpty()) {
                    it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                } else {
                    it
                }
            }
            val wrong2 = TextQuizSingleModel(
                wrongAnswer2,
                false
            )

            val wrongCardId3 = cardsSuit.cards.toList().filter {
                it != correctCardId && it != wrongCardId1 && it != wrongCardId2
            }.random()
            val wrongAnswer3 = CardsDataDatabase.getInstance(context).getCardDescription(wrongCardId3).getMeaningsNotNullable().random().trim().let {
                if (it.isNotEmpty()) {
                    it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                } else {
                    it
                }
            }
            val wrong3 = TextQuizSingleModel(
                wrongAnswer3,
                false
            )

            // The four options are shuffled so the correct meaning lands in a random slot.
            data.add(TextQuizModel(
                title,
                correctCardId,
                listOf(
                    correct,
                    wrong1,
                    wrong2,
                    wrong3
                ).shuffled()
            ))
        }
        // Terminal item marking the end of the quiz
        data.add(TextQuizModel(
            "",
            -1,
            listOf(),
            true
        ))
        // The closing item built just above matches the one in the keyword quiz, so both quiz
        // types end the same way.
        return data
    }
}

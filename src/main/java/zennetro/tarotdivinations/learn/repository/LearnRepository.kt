/*
 * Builds the ordered list of entries for the learning screen and turns quiz and suit enum values
 * into localized display strings. getLearnMainDataAsync adds articles and upright suit entries in
 * a fixed order, then, unless a stored setting turns reversed cards off, adds a subtitle and suit
 * entry for each reversed suit. The reversed titles come from getSuitByType.
 * TranslationHelper.isGermanLanguage chooses which quiz types each suit entry carries. The only
 * thread switch is the settings read, which runs on Dispatchers.IO; everything else runs on the
 * caller's dispatcher.
 */
package zennetro.tarotdivinations.learn.repository

import android.content.Context
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.articles.models.ArticleType
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.learn.models.BaseLearnModel
import zennetro.tarotdivinations.learn.models.LearnArticleModel
import zennetro.tarotdivinations.learn.models.LearnQuizModel
import zennetro.tarotdivinations.learn.models.LearnSubtitleModel
import zennetro.tarotdivinations.learn.models.LearnSuitModel
import zennetro.tarotdivinations.utils.TranslationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state, so each call reads its strings through the given context and nothing is cached
 * between calls.
 */
object LearnRepository {

    /**
     * Must be called from a coroutine because the reversed-card setting is read inside
     * withContext(Dispatchers.IO). The order of the add calls is the display order. With reversed
     * cards allowed the result has 23 entries (12 upright plus 11 reversed); with them turned off
     * it has the first 12 only.
     */
    suspend fun getLearnMainDataAsync(context: Context) : List<BaseLearnModel> {
        val data = mutableListOf<BaseLearnModel>()
        // One list instance is passed to all five upright suit entries. German gets three quiz
        // types (Keywords, Fortunetelling, Advice); any other language gets all nine.
        val quiz = if (TranslationHelper.isGermanLanguage()) {
            listOf(LearnQuizModel.Companion.QuizType.Keywords, LearnQuizModel.Companion.QuizType.Fortunetelling, LearnQuizModel.Companion.QuizType.Advice
            )
        } else {
            listOf(LearnQuizModel.Companion.QuizType.Keywords, LearnQuizModel.Companion.QuizType.MayTellAbout, LearnQuizModel.Companion.QuizType.Fortunetelling, LearnQuizModel.Companion.QuizType.Relationships,
                LearnQuizModel.Companion.QuizType.PersonalGrow, LearnQuizModel.Companion.QuizType.Career, LearnQuizModel.Companion.QuizType.Spiritual,
                LearnQuizModel.Companion.QuizType.Daily, LearnQuizModel.Companion.QuizType.Advice
            )
        }

        // Article ids here are 0, 1 and 30 to 34, while upright suit entries use the even ids 2 to
        // 10.
        data.add(LearnArticleModel(0, context.getString(R.string.introduction_to_tarot_title), ArticleType.INTRODUCTION))
        data.add(LearnArticleModel(1, context.getString(R.string.lesson_2), ArticleType.MAJOR))
        // The upright title is read straight from the suit's string resource, which is the same
        // string getSuitByType returns for that upright suit.
        data.add(LearnSuitModel(2, LearnSuitModel.Companion.CardsSuit.MajorArcana, context.getString(R.string.major_arcana), quiz))
        data.add(LearnArticleModel(30, context.getString(R.string.lesson_3), ArticleType.MINOR))
        data.add(LearnArticleModel(31, context.getString(R.string.lesson_4), ArticleType.WANDS))
        data.add(LearnSuitModel(4, LearnSuitModel.Companion.CardsSuit.SuitOfWands, context.getString(R.string.wands_suit), quiz))
        data.add(LearnArticleModel(32, context.getString(R.string.lesson_5), ArticleType.CUPS))
        data.add(LearnSuitModel(6, LearnSuitModel.Companion.CardsSuit.SuitOfCups, context.getString(R.string.cups_suit), quiz))
        data.add(LearnArticleModel(33, context.getString(R.string.lesson_6), ArticleType.SWORDS))
        data.add(LearnSuitModel(8, LearnSuitModel.Companion.CardsSuit.SuitOfSwords, context.getString(R.string.swords_suit), quiz))
        data.add(LearnArticleModel(34, context.getString(R.string.lesson_7), ArticleType.PENTACLES))
        data.add(LearnSuitModel(10, LearnSuitModel.Companion.CardsSuit.SuitOfPentacles, context.getString(R.string.pentacles_suit), quiz))

        // Reversed-card lessons are listed only when reversed cards are not turned off
        if (withContext(Dispatchers.IO) { SharedHelper.isWOReversed(context) }.not()) {
            // This lesson article opens the reversed section, ahead of its subtitles and suit
            // entries.
            data.add(LearnArticleModel(34, context.getString(R.string.lesson_8), ArticleType.REVERSED))

            // The reversed quiz set is a shorter variant: three types in German, and four
            // elsewhere, with MayTellAbout added.
            val quizReverse = if (TranslationHelper.isGermanLanguage()) {
                listOf(LearnQuizModel.Companion.QuizType.Keywords, LearnQuizModel.Companion.QuizType.Fortunetelling, LearnQuizModel.Companion.QuizType.Advice)
            } else {
                listOf(LearnQuizModel.Companion.QuizType.Keywords, LearnQuizModel.Companion.QuizType.MayTellAbout, LearnQuizModel.Companion.QuizType.Fortunetelling, LearnQuizModel.Companion.QuizType.Advice)
            }

            // Each reversed suit adds a subtitle and then a suit entry with the same title.
            // Subtitles take the odd ids 11 to 19 and suit entries the even ids 12 to 20.
            data.add(LearnSubtitleModel(11, getSuitByType(context, LearnSuitModel.Companion.CardsSuit.MajorArcanaReversed)))
            data.add(LearnSuitModel(12, LearnSuitModel.Companion.CardsSuit.MajorArcanaReversed, getSuitByType(context,
                LearnSuitModel.Companion.CardsSuit.MajorArcanaReversed), quizReverse))
            data.add(LearnSubtitleModel(13, getSuitByType(context, LearnSuitModel.Companion.CardsSuit.SuitOfWandsReversed)))
            data.add(LearnSuitModel(14, LearnSuitModel.Companion.CardsSuit.SuitOfWandsReversed, getSuitByType(context,
                LearnSuitModel.Companion.CardsSuit.SuitOfWandsReversed), quizReverse))
            data.add(LearnSubtitleModel(15, getSuitByType(context, LearnSuitModel.Companion.CardsSuit.SuitOfCupsReversed)))
            data.add(LearnSuitModel(16, LearnSuitModel.Companion.CardsSuit.SuitOfCupsReversed, getSuitByType(context,
                LearnSuitModel.Companion.CardsSuit.SuitOfCupsReversed), quizReverse))
            data.add(LearnSubtitleModel(17, getSuitByType(context, LearnSuitModel.Companion.CardsSuit.SuitOfSwordsReversed)))
            data.add(LearnSuitModel(18, LearnSuitModel.Companion.CardsSuit.SuitOfSwordsReversed, getSuitByType(context,
                LearnSuitModel.Companion.CardsSuit.SuitOfSwordsReversed), quizReverse))
            data.add(LearnSubtitleModel(19, getSuitByType(context, LearnSuitModel.Companion.CardsSuit.SuitOfPentaclesReversed)))
            data.add(LearnSuitModel(20, LearnSuitModel.Companion.CardsSuit.SuitOfPentaclesReversed, getSuitByType(context,
                LearnSuitModel.Companion.CardsSuit.SuitOfPentaclesReversed), quizReverse))
        }
        // toList copies the builder into a read-only List, so callers cannot add to the mutable
        // list used during construction.
        return data.toList()
    }

    /**
     * The when is used as a value and has no else branch, so any new QuizType constant needs its
     * own branch here before the code compiles.
     */
    fun getQuizNameByType(context: Context, quizType: LearnQuizModel.Companion.QuizType) : String {
        return when (quizType) {
            LearnQuizModel.Companion.QuizType.Advice -> context.getString(R.string.advice)
            LearnQuizModel.Companion.QuizType.Career -> context.getString(R.string.career)
            LearnQuizModel.Companion.QuizType.Daily -> context.getString(R.string.daily)
            LearnQuizModel.Companion.QuizType.Fortunetelling -> context.getString(R.string.fortunetelling)
            LearnQuizModel.Companion.QuizType.Keywords -> context.getString(R.string.keywords)
            LearnQuizModel.Companion.QuizType.MayTellAbout -> context.getString(R.string.may_tell_about)
            LearnQuizModel.Companion.QuizType.PersonalGrow -> context.getString(R.string.personal_grow)
            LearnQuizModel.Companion.QuizType.Relationships -> context.getString(R.string.relationships)
            LearnQuizModel.Companion.QuizType.Spiritual -> context.getString(R.string.spiritual)
        }
    }

    /**
     * Upright suits map to their plain names. Reversed suits pass the upright name as the format
     * argument of reversed_tmp, so a reversed title always wraps the same text as its upright
     * title.
     */
    fun getSuitByType(context: Context, suitType: LearnSuitModel.Companion.CardsSuit) : String {
        return when (suitType) {
            LearnSuitModel.Companion.CardsSuit.MajorArcana -> context.getString(R.string.major_arcana)
            LearnSuitModel.Companion.CardsSuit.SuitOfPentacles -> context.getString(R.string.pentacles_suit)
            LearnSuitModel.Companion.CardsSuit.SuitOfWands -> context.getString(R.string.wands_suit)
            LearnSuitModel.Companion.CardsSuit.SuitOfSwords -> context.getString(R.string.swords_suit)
            LearnSuitModel.Companion.CardsSuit.SuitOfCups -> context.getString(R.string.cups_suit)
            // getString with arguments fills the placeholders in reversed_tmp using the localized
            // Major Arcana name.
            LearnSuitModel.Companion.CardsSuit.MajorArcanaReversed -> context.getString(R.string.reversed_tmp, context.getString(R.string.major_arcana))
            LearnSuitModel.Companion.CardsSuit.SuitOfPentaclesReversed -> context.getString(R.string.reversed_tmp, context.getString(R.string.pentacles_suit))
            LearnSuitModel.Companion.CardsSuit.SuitOfWandsReversed -> context.getString(R.string.reversed_tmp, context.getString(R.string.wands_suit))
            LearnSuitModel.Companion.CardsSuit.SuitOfSwordsReversed -> context.getString(R.string.reversed_tmp, context.getString(R.string.swords_suit))
            LearnSuitModel.Companion.CardsSuit.SuitOfCupsReversed -> context.getString(R.string.reversed_tmp, context.getString(R.string.cups_suit))
        }
    }
}

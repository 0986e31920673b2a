package zennetro.tarotdivinations

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import td.keywordsedit.view.edit.EditKeywordsDialog
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.articles.models.ArticleType
import zennetro.tarotdivinations.editlist.EditListActivity
import zennetro.tarotdivinations.learn.models.LearnQuizModel
import zennetro.tarotdivinations.learn.models.LearnSuitModel
import zennetro.tarotdivinations.learn.view.article.ArticleActivity
import zennetro.tarotdivinations.learn.view.quiz.QuizActivity
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.backup.BackupActivity
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import td.keywordsedit.data.KeywordsDatabase
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.decks.DeckTypes
import zennetro.tarotdivinations.decks.DecksRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackPrefs
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.meaningsexport.inside.UserDescImportHelper
import zennetro.tarotdivinations.meaningsexport.outside.UserDescExportHelper

/** Learn and settings areas: own notes, keywords, export/import, card backs, decks, switches. */
@RunWith(RobolectricTestRunner::class)
class LearnSettingsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun ownNoteIsSavedAndRead() {
        val db = SQLiteMain.getINSTANCE(context)
        db.saveDescForCard("img7", "my note")
        assertEquals("my note", db.getDescForCard("img7"))
    }

    @Test
    fun keywordsAreSavedAndRead() = runBlocking {
        val db = KeywordsDatabase.getInstance(context)
        db.saveKeywords(3, listOf("calm", "growth"))
        assertEquals(listOf("calm", "growth"), db.getKeywords(3))
    }

    @Test
    fun exportedMeaningsImportBackEqual() = runBlocking {
        val db = SQLiteMain.getINSTANCE(context)
        db.saveDescForCard("img5", "first note")
        val file = UserDescExportHelper().createMeaningsFileForExport(context)
        assertNotNull(file)
        db.saveDescForCard("img5", "changed")
        assertTrue(UserDescImportHelper().importMeanings(context, Uri.fromFile(file)))
        assertEquals("first note", db.getDescForCard("img5"))
    }

    @Test
    fun cardBackChoiceIsKeptAndPremiumBacksLocked() {
        CardBackRepository.saveCardBackId(context, 12)
        assertEquals(12, CardBackPrefs.getCardBackId(context))
        assertFalse(CardBackRepository.isPremiumCardBack(19))
        assertTrue(CardBackRepository.isPremiumCardBack(3))
    }

    @Test
    fun deckChoiceIsKept() = runBlocking {
        DecksRepository.get(context).saveCurrentDeck(DeckTypes.values().last())
        assertEquals(DeckTypes.values().last().prefix, DecksRepository.getCurrentCardsPrefix(context))
    }

    @Test
    fun settingsSwitchPersists() {
        SharedHelper(context).setOnlyMajorArcana(true)
        assertTrue(SharedHelper(context).isOnlyMajorArcana())
    }

    @Test
    fun cardDescriptionShowsTheCardName() {
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        val intent = Intent(context, CardDescriptionScreen::class.java).putExtra("CARD_NAME", "img1")
        val activity = Robolectric.buildActivity(CardDescriptionScreen::class.java, intent).setup().get()
        val head = activity.findViewById<TextView>(R.id.cDescHead).text.toString()
        assertTrue(head.isNotBlank())
        assertEquals(CardsDataDatabase.getInstance(context).getCardTitle(1), head)
    }

    @Test
    fun keywordsDialogSavesItsList() {
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        var saved: List<String>? = null
        EditKeywordsDialog(activity, 0, listOf("calm", "growth")) { saved = it }.show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.save)!!.performClick()
        assertEquals(listOf("calm", "growth"), saved)
    }

    @Test
    fun backupScreenExportsMeaningsThroughTheShareSheet() {
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.exportMeaningContainer).performClick()
        var started: Intent? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals(Intent.ACTION_CHOOSER, started?.action)
    }

    private val host by lazy { Robolectric.buildActivity(BackupActivity::class.java).setup().get() }

    private fun startedIntent(): Intent = shadowOf(host).nextStartedActivity

    @Test
    fun articleOpensWithItsText() {
        ArticleActivity.launch(host, ArticleType.INTRODUCTION, "Intro")
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, startedIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<TextView>(R.id.textView).text.isNotBlank())
    }

    @Test
    fun quizStarts() {
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        QuizActivity.launch(host, LearnSuitModel.Companion.CardsSuit.MajorArcana, LearnQuizModel.Companion.QuizType.Keywords)
        val activity = Robolectric.buildActivity(QuizActivity::class.java, startedIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun cardListSearchFindsACardByName() {
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        EditListActivity.launchSymbolismList(host)
        val activity = Robolectric.buildActivity(EditListActivity::class.java, startedIntent()).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.editListView)
        val name = CardsDataDatabase.getInstance(context).getCardTitle(5)
        (list.adapter as android.widget.Filterable).filter.filter(name)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)
    }
}

/*
 * Drives the settings tab of the start screen under Robolectric and checks backup and restore to a
 * picked folder and to Drive, the remove-ads and coin dialogs, and the signed-in account screen.
 * Most tests reach the tab through settingsTab, which runs the startup initializers, waits for the
 * predefined asset copy and then clicks the settings item. Asynchronous results are not awaited;
 * idle and waitFor pump the main looper and poll a condition. The SQLiteMain instance is closed
 * before each test and Firebase is signed out after each, so no test inherits an open database or
 * a signed-in user.
 */
package zennetro.tarotdivinations

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.backup.BackupActivity
import zennetro.tarotdivinations.interpretation.history.InterpretationsHistoryActivity
import zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask
import zennetro.tarotdivinations.start.activity.StartScreenActivity
import zennetro.tarotdivinations.start.fragment.settings.account.AccountActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Root of the document tree served by FolderProvider under the tdtest.folder authority; dir is the
 * one id that FolderProvider reports as a directory.
 */
private val tree = DocumentsContract.buildTreeDocumentUri("tdtest.folder", "dir")
/**
 * URI of a document inside tree whose id is name. FolderProvider and the stream suppliers both key
 * on these URIs, so the same name must be used when registering a stream and when handing a URI
 * back as a picker result.
 */
private fun doc(name: String) = DocumentsContract.buildDocumentUriUsingTree(tree, name)

/** The settings tab (backup and restore, account). */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    // Runs before every test, so each test starts with the SQLiteMain singleton closed.
    @Before
    fun freshDatabase() = SQLiteMain.getINSTANCE(context).closeDatabase() // opened by an earlier test's app

    // Runs after every test, so a user signed in through signInForTest does not carry over and
    // change which containers the next test's settings tab shows.
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    // Runs every task on the main looper that is due now, without moving the clock, so delayed
    // posts stay queued.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Polls cond up to 100 times, draining the main looper before each check and sleeping 50 ms
    // after each miss, which gives background threads about five seconds of real time. Returns
    // true on the first success and false on timeout; callers wrap it in assertTrue so a timeout
    // fails the test.
    private fun waitFor(cond: () -> Boolean): Boolean {
        repeat(100) { idle(); if (cond()) return true; Thread.sleep(50) }
        return false
    }

    // Joins the text of every TextView under v, depth first, one per line; other leaf views add
    // nothing. Because of the newline, a phrase split across two TextViews will not be found by
    // dialogShows.
    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString() + "\n"
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    // True once the most recent dialog is showing and its text contains text. An older dialog that
    // is still open is never looked at, and a null latest dialog counts as false until the
    // timeout.
    private fun dialogShows(text: String) = waitFor {
        ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(text) } == true
    }

    // Registers androidx startup's InitializationProvider so the app's initializers run as they
    // would at launch, then builds StartScreenActivity through its lifecycle and waits for the
    // copy flag before clicking settings. The ten 100 ms idleFor steps move the clock one second,
    // so work posted with a delay after the click also runs.
    private fun settingsTab(): Activity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "zennetro.tarotdivinations.androidx-startup")
        val activity = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // Taken from the activity's own ViewModelStore, so this is the instance the screen
        // started, and its flag reflects that screen's copy.
        val copy = ViewModelProvider(activity)[StartPredefinedInitTask::class.java].isCopyDone
        waitFor { copy.get() }
        activity.findViewById<View>(R.id.settings).performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        return activity
    }

    // Clicks the backup row and checks that the tab asked for BackupActivity. Robolectric only
    // records the intent, so the activity is then built by hand from that same intent.
    private fun openBackupFromSettings(): Activity {
        val tab = settingsTab()
        tab.findViewById<View>(R.id.setting_backup).performClick()
        val intent = shadowOf(tab).nextStartedActivity
        assertEquals(BackupActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BackupActivity::class.java, intent).setup().get()
    }

    // A getter, so each use calls getINSTANCE again rather than holding the instance from before a
    // closeDatabase.
    private val db get() = SQLiteMain.getINSTANCE(context)
    // Titles of saved one-card readings. Tests match by title, so two readings with the same title
    // cannot be told apart.
    private fun readings() = db.getOneSavedSpreads().map { it.title }

    // Saves a reading, runs the backup action, waits for the done message, then deletes the
    // reading so that only a restore can bring it back. first throws if the save did not land, and
    // the final assertFalse proves the delete worked before any restore is tried.
    private fun saveReadingThenBackup(backup: () -> Unit, done: String, title: String = "kept reading") {
        db.saveOneRune(title, "note", "img3")
        backup()
        assertTrue(dialogShows(done))
        db.deleteBy(db.getOneSavedSpreads().first { it.title == title }.id, SpreadTypes.ONE)
        assertFalse(readings().contains(title))
    }

    /** A folder picked in the system picker: documents whose streams the test routes to files. */
    class FolderProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers any query with one row for the id in uri. The id dir is typed as a directory and
         * any other id as a binary file, and every row is flagged writable and able to create
         * children. Only the requested columns are filled, in the order given.
         */
        override fun query(uri: Uri, projection: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(projection).apply {
                val id = DocumentsContract.getDocumentId(uri)
                val values = mapOf(
                    Document.COLUMN_DOCUMENT_ID to id, Document.COLUMN_DISPLAY_NAME to id,
                    Document.COLUMN_MIME_TYPE to if (id == "dir") Document.MIME_TYPE_DIR else "application/octet-stream",
                    Document.COLUMN_FLAGS to (Document.FLAG_DIR_SUPPORTS_CREATE or Document.FLAG_SUPPORTS_WRITE))
                addRow(projection!!.map { values[it] })
            }
        /**
         * Whatever the method, answers with the URI for the requested display name and creates
         * nothing. DocumentsContract.createDocument reads EXTRA_URI from this bundle, so creating
         * database.db yields doc("database.db"), whose streams the test registers.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
            putParcelable(DocumentsContract.EXTRA_URI, doc(extras!!.getString(Document.COLUMN_DISPLAY_NAME)!!))
        }
        /**
         * These report no type, no insert and no rows changed; document access here goes through
         * query, call and the registered streams.
         */
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** Remove ads → restore purchases answers (this account bought nothing) and gives the button back; the spinner shows only while it waits. */
    @Test
    fun restorePurchasesAnswers() {
        val tab = settingsTab()
        tab.findViewById<View>(R.id.setting_remove_ads).performClick()
        // Both views are read right after the click, so the remove-ads dialog must already be the
        // latest dialog by then.
        val restore = ShadowDialog.getLatestDialog().findViewById<View>(R.id.restore_purch)
        val spinner = ShadowDialog.getLatestDialog().findViewById<View>(R.id.remove_ads_progress)
        assertEquals(View.GONE, spinner.visibility) // none until Restore is tapped
        restore.performClick()
        assertEquals(View.VISIBLE, spinner.visibility)
        // The visibility checks after this hold only once the no-purchases answer has arrived.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.ads_error_no_purchases) })
        assertEquals(View.VISIBLE, restore.visibility)
        assertEquals(View.GONE, spinner.visibility)
    }

    /** The store lists remove ads at each stop of its bar and both coin packs, each with a price; buying ends unpaid. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun removeAdsAndCoinPacksShowPricesAndBuyingEndsUnpaid() {
        FirebaseAuth.signInForTest("u5", "reader@example.com", "Reader")
        val tab = settingsTab()
        // Opening the dialog before the billing helper has a skuList would test it with no
        // products loaded.
        assertTrue(waitFor { AppClass.billingHelper.skuList != null })
        tap(tab.findViewById(R.id.setting_remove_ads))
        val ads = ShadowDialog.getLatestDialog()
        val bar = ads.findViewById<View>(R.id.adsPriceBar)
        // Reads the cost label after tapping the bar at positions given as 0.02, 0.98 and 0.5. The
        // next assertion needs three different prices, so each position must land on a separate
        // stop.
        val prices = listOf(0.02f, 0.98f, 0.5f).map { at -> tap(bar, at); ads.findViewById<TextView>(R.id.adsPriceCost).text.toString() }
        // Counts the distinct labels that start with $. A label without the sign, or a repeated
        // price, brings the count below 3, and the failure message prints the list.
        assertEquals(prices.toString(), 3, prices.filter { it.startsWith("$") }.toSet().size)
        screenshot(ads.window!!.decorView, "remove_ads")
        // Resetting ShadowToast after each wait stops the next call from matching the toast left
        // by this one.
        fun buyingEndsUnpaid(button: View) {
            tap(button)
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.purc_unsuccessful) })
            ShadowToast.reset()
        }
        buyingEndsUnpaid(ads.findViewById(R.id.remove_ads))
        // The unsuccessful purchase must leave the user without premium.
        assertFalse(AppClass.billingHelper.isPremiumUser())
        ads.dismiss()

        tap(tab.findViewById(R.id.settingAddAiCoins))
        val coins = ShadowDialog.getLatestDialog()
        val packs = listOf(R.id.addCoinDialogBuyTitle, R.id.addCoinDialogBuy100Title).map { coins.findViewById<TextView>(it).text.toString() }
        // Takes the text after the first $ of each pack title. Two distinct, non-empty prices are
        // required, so a title without a price, or two titles with the same price, fails.
        assertEquals(packs.toString(), 2, packs.map { it.substringAfter("$") }.filter { it.isNotEmpty() }.toSet().size)
        assertEquals(listOf("30 coins", "100 coins"), packs.map { it.substringBefore(" for $") }) // what add30Coins and add100Coins add
        screenshot(coins.window!!.decorView, "add_coins")
        // Balance before buying, so the final check proves that neither unpaid purchase changed
        // it.
        val before = FirestoreDatabase.instance.coinsAmount
        buyingEndsUnpaid(coins.findViewById(R.id.addCoinDialogBuyCoins))
        buyingEndsUnpaid(coins.findViewById(R.id.addCoinDialogBuy100Coins))
        assertEquals(before, FirestoreDatabase.instance.coinsAmount)
    }

    @Test
    fun backupToAFolderRestoresADeletedReading() {
        // Registers FolderProvider under the authority of tree, so queries and calls on doc URIs
        // reach it.
        Robolectric.setupContentProvider(FolderProvider::class.java, "tdtest.folder")
        val activity = openBackupFromSettings()
        val picker = shadowOf(activity)
        val resolver = shadowOf(activity.contentResolver)
        // Routes each document's write and read streams to a file of the same name in filesDir.
        // The backup writes there and the restore reads the same file back. Only these two names
        // get streams.
        listOf("database.db", "keywords.json").forEach { name ->
            val file = File(context.filesDir, name)
            resolver.registerOutputStreamSupplier(doc(name)) { FileOutputStream(file) }
            resolver.registerInputStreamSupplier(doc(name)) { FileInputStream(file) }
        }
        // The action clicks backup, checks that a folder-tree picker was requested, and answers
        // with tree as if the user had chosen that folder.
        saveReadingThenBackup({
            activity.findViewById<View>(R.id.backupBackupToSD).performClick()
            val pick = picker.nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
            picker.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(tree))
        }, context.getString(R.string.backup_success_external_storage))

        activity.findViewById<View>(R.id.backupRestoreFromSD).performClick()
        val pick = picker.nextStartedActivityForResult
        // The restore is answered with the single document database.db, not with the tree.
        picker.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(doc("database.db")))
        assertTrue(dialogShows(context.getString(R.string.backup_restore_success_external_storage)))
        assertTrue(readings().contains("kept reading"))

        // a picked document that can't be read: the error shows, and the readings stay
        activity.findViewById<View>(R.id.backupRestoreFromSD).performClick()
        val unreadable = picker.nextStartedActivityForResult
        // No stream supplier is registered for gone.db, which is what makes this pick unreadable.
        picker.receiveResult(unreadable.intent, Activity.RESULT_OK, Intent().setData(doc("gone.db")))
        assertTrue(dialogShows(context.getString(R.string.backup_error_db_copy)))
        // Closing the database makes the next read bypass whatever handle was open during the
        // failed restore.
        db.closeDatabase()
        assertTrue(readings().contains("kept reading"))
    }

    @Test
    fun driveBackupNeedsAnAccountThenRestoresADeletedReading() {
        // Built directly and before any sign-in, so the first Drive backup has no account and must
        // show the account error.
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.backupBackupToGD).performClick()
        assertTrue(dialogShows(context.getString(R.string.backup_error_account_retrieve)))

        FirebaseAuth.signInForTest("u1", "reader@example.com", "Reader")
        saveReadingThenBackup({ activity.findViewById<View>(R.id.backupBackupToGD).performClick() },
            context.getString(R.string.backup_success_googledrive))
        // The restore must bring back the reading that saveReadingThenBackup deleted after backing
        // it up.
        activity.findViewById<View>(R.id.backupRestoreFromGD).performClick()
        assertTrue(dialogShows(context.getString(R.string.backup_restore_success_googledrive)))
        assertTrue(readings().contains("kept reading"))

        // of two backups, the later one is restored
        saveReadingThenBackup({ activity.findViewById<View>(R.id.backupBackupToGD).performClick() },
            context.getString(R.string.backup_success_googledrive), "later reading")
        // later reading was deleted after the second backup, so its return shows that the second
        // backup, not the first, was restored.
        activity.findViewById<View>(R.id.backupRestoreFromGD).performClick()
        assertTrue(dialogShows(context.getString(R.string.backup_restore_success_googledrive)))
        assertTrue(readings().contains("later reading"))
    }

    /** Signed in, the coins, AI readings history rows show; the account offers the reading styles. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun accountScreenShowsTheUserAndSignsOut() {
        FirebaseAuth.signInForTest("u2", "reader@example.com", "Reader")
        val tab = settingsTab()
        // Signed in, the login container shows and the sign-in container is gone; the final check
        // expects these to swap after logout.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.settingLoginContainer).visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.settingSignInContainer).visibility)
        // isShown needs the row and all its ancestors visible and attached, and height > 0 needs
        // it laid out, so a row hidden by a parent or collapsed to zero fails.
        listOf(R.id.settingLoginContainer, R.id.settingsInterpretationContainer, R.id.setting_interpretations_history)
            .forEach { assertTrue(tab.findViewById<View>(it).let { row -> row.isShown && row.height > 0 }) }
        screenshot(tab.window.decorView, "settings_signed_in")
        tab.findViewById<View>(R.id.setting_interpretations_history).performClick()
        assertEquals(InterpretationsHistoryActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(tab).clickMenuItem(R.id.menuAccountItem))
        // The account screen is started for a result, so it is read from
        // nextStartedActivityForResult rather than nextStartedActivity.
        val intent = shadowOf(tab).nextStartedActivityForResult.intent
        assertEquals(AccountActivity::class.java.name, intent.component!!.className)

        val account = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        assertEquals("Reader", account.findViewById<TextView>(R.id.displayName).text.toString())
        val styles = account.findViewById<Spinner>(R.id.intStylesSpinner)
        assertEquals(3, styles.count)
        screenshot(account.window.decorView, "account")
        // the second style asks for consent first
        styles.setSelection(1)
        assertTrue(dialogShows(context.getString(R.string.brutal_int_notice)))
        // logging out signs out at once; the screen then closes once Credential Manager has
        // cleared its state, which never answers under Robolectric
        tap(account.findViewById(R.id.logoutButton))
        // The tab, still alive behind the account screen, must switch back to the sign-in
        // container, and the repository must then have no current user.
        assertTrue(waitFor { tab.findViewById<View>(R.id.settingSignInContainer).visibility == View.VISIBLE })
        assertNull(LoginRepository.getInstance().getCurrentUser())
    }
}

/*
 * Checks that a freshly built SQLiteMain uses its named database file and starts with an empty
 * OneRune table. It then checks that a saved one-card reading comes back with its title, image
 * list and interpretation.
 */
package zennetro.tarotdivinations

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zennetro.tarotdivination.core.database.SQLiteMain

@RunWith(RobolectricTestRunner::class)
class CoreDatabaseTest {
    @Test
    fun createsTablesAndReadsBackAOneCardReading() {
        val db = SQLiteMain(ApplicationProvider.getApplicationContext())
        assertTrue(db.readableDatabase.path.endsWith(SQLiteMain.DATABASE_NAME))
        assertTrue(db.isTableHasRows("OneRune").not())

        db.saveOneRune("Morning", "a calm day", "img5")

        // single() also asserts that exactly one reading was saved.
        val saved = db.oneSavedSpreads.single()
        assertEquals("Morning", saved.title)
        assertEquals(listOf("img5"), saved.data)
        assertEquals("a calm day", saved.interpretation)
    }
}

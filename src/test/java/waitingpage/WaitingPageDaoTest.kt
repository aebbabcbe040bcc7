/*
 * Tests WaitingPageDao on an in-memory Room database holding only the WaitingPageContent table,
 * built through SchemaTestDatabase. pageType is the primary key, so saving a page type again
 * replaces its whole row. Reading a type that was never saved gives null. Each test gets a fresh
 * database in setUp and closes it in tearDown.
 */
package waitingpage

import android.app.Application
import androidx.room.Room
import app.waitingpage.WaitingPageContent
import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testdb.SchemaTestDatabase

// An in-memory database holding the WaitingPageContent table as DDatabase_Impl creates it.
abstract class WaitingPageTestDatabase : SchemaTestDatabase() {
    override val table get() = "WaitingPageContent"
    /**
     * pageType is the primary key and every other column is nullable TEXT, so a saved row can hold
     * nulls in any field but the type.
     */
    override val createStatement get() = "CREATE TABLE IF NOT EXISTS `WaitingPageContent` (`pageType` TEXT NOT NULL, `imageUrl` TEXT, `text` TEXT, `buttonText` TEXT, `buttonLink` TEXT, PRIMARY KEY(`pageType`))"
}

/**
 * Room builds this by reflection from the abstract class's name plus _Impl. Its body stays empty
 * because the schema comes from the getters above.
 */
class WaitingPageTestDatabase_Impl : WaitingPageTestDatabase()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaitingPageDaoTest {
    private lateinit var db: WaitingPageTestDatabase
    private lateinit var dao: WaitingPageDao

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the DAO run on the test thread, where Room otherwise throws.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WaitingPageTestDatabase::class.java)
            .allowMainThreadQueries().build()
        // The DAO is constructed by hand over this database.
        dao = WaitingPageDaoImpl(db)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun eachPageTypeKeepsOnlyItsLatestContentWithNullsKept() {
        dao.save(WaitingPageContent(WaitingPageContentPageType.WAITING, "https://img/1", "first", null, null))
        // The second WAITING save replaces the first row entirely: imageUrl becomes null rather
        // than keeping its old value.
        dao.save(WaitingPageContent(WaitingPageContentPageType.WAITING, null, "second", "Open", "https://link"))
        dao.save(WaitingPageContent(WaitingPageContentPageType.REJECTED, null, "rejected", null, null))

        assertEquals(WaitingPageContent(WaitingPageContentPageType.WAITING, null, "second", "Open", "https://link"), dao.get(WaitingPageContentPageType.WAITING))
        assertEquals("rejected", dao.get(WaitingPageContentPageType.REJECTED)?.text)
        // APPROVED was never saved, so the DAO returns null instead of throwing.
        assertNull(dao.get(WaitingPageContentPageType.APPROVED))
    }
}

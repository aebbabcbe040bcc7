/*
 * Runs UserLocationDao_Impl against an in-memory Room database whose single table is declared by
 * hand. It checks that inserts receive auto-increment ids, that reads return rows exactly as they
 * were stored, and that delete removes only the rows passed to it.
 */
package courier

import android.app.Application
import androidx.room.Room
import courier.activity.UserLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testdb.SchemaTestDatabase

// An in-memory database holding the user_locations table as AppDatabase_Impl creates it.
abstract class UserLocationTestDatabase : SchemaTestDatabase() {
    /**
     * Names the one table this database creates; the DAO under test reads and writes only this
     * table.
     */
    override val table get() = "user_locations"
    /**
     * The columns and their types must match what the DAO's statements use; a missing or renamed
     * column shows up as an SQL error when the DAO runs.
     */
    override val createStatement get() = "CREATE TABLE IF NOT EXISTS `user_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `alt` REAL NOT NULL, `accuracy` REAL NOT NULL, `activeSsid` TEXT, `time` INTEGER NOT NULL)"
}

/**
 * Room's builder looks up a class named after the database with an _Impl suffix, so this empty
 * subclass is what lets build() instantiate the abstract database.
 */
class UserLocationTestDatabase_Impl : UserLocationTestDatabase()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserLocationDaoTest {
    private lateinit var db: UserLocationTestDatabase
    private lateinit var dao: UserLocationDao

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UserLocationTestDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = UserLocationDao_Impl(db)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun newLocationsGetTheirOwnIdsAndOnlyTheSentOnesAreDeleted() {
        // Id 0 leaves the choice to AUTOINCREMENT, so the first row gets 1 and the second gets 2,
        // as asserted below.
        dao.insert(UserLocation(0, 55.75, 37.61, 120.0, 5.5f, "home", 1_000))
        dao.insert(UserLocation(0, 55.76, 37.62, 121.0, 7.0f, null, 2_000))

        val stored = dao.getAll().blockingGet()
        assertEquals(listOf(1L, 2L), stored.map { it.id })
        // The second row comes back equal field for field, null SSID included, now carrying its
        // assigned id 2.
        assertEquals(UserLocation(2, 55.76, 37.62, 121.0, 7.0f, null, 2_000), stored[1])

        // Deleting the first stored entity removes only that row and leaves id 2.
        dao.delete(stored.take(1))
        assertEquals(listOf(2L), dao.getAll().blockingGet().map { it.id })
    }
}

/*
 * Runs AnnouncementDaoImpl against an in-memory Room database that holds only the Announcement
 * table, created from the statement given in the SchemaTestDatabase subclass. Each test gets a
 * fresh database in setUp, which tearDown closes, so no rows carry over from one test to the next.
 */
package com.zenberel.delivery.model.announcements.local

import android.app.Application
import androidx.room.Room
import org.joda.time.DateTime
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

// An in-memory database holding the Announcement table as DDatabase_Impl creates it.
abstract class AnnouncementTestDatabase : SchemaTestDatabase() {
    override val table get() = "Announcement"
    override val createStatement get() = "CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))"
}

/**
 * Room's builder looks for a class named after the abstract database with the _Impl suffix, so
 * this empty subclass must exist for build() to succeed.
 */
class AnnouncementTestDatabase_Impl : AnnouncementTestDatabase()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementDaoTest {
    private lateinit var db: AnnouncementTestDatabase
    private lateinit var dao: AnnouncementDao

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the DAO calls run directly on the test thread; without it
        // Room refuses queries on the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AnnouncementTestDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = AnnouncementDaoImpl(db)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun replaceAllOverwritesSameIdAndGetAllListsNewestFirst() {
        dao.replaceAll(listOf(Announcement(1, "old", DateTime(1_000)), Announcement(2, "newer", DateTime(5_000))))
        // Id 1 already exists, so this row replaces it, while id 2 is missing from the list yet
        // stays in the table: replaceAll does not delete ids it is not given.
        dao.replaceAll(listOf(Announcement(1, "newest", DateTime(9_000))))

        assertEquals(listOf(1L to "newest", 2L to "newer"), dao.getAll().map { it.id to it.text })
        assertEquals(DateTime(9_000), dao.findById(1)!!.createdDate)
    }

    @Test
    fun clearEmptiesTableAndFindByIdGivesNull() {
        dao.replaceAll(listOf(Announcement(3, "text", DateTime(1_000))))
        dao.clear()

        assertEquals(emptyList<Announcement>(), dao.getAll())
        assertNull(dao.findById(3))
    }
}

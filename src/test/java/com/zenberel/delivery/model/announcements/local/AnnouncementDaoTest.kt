package com.zenberel.delivery.model.announcements.local

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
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

// An in-memory database holding the Announcement table as DDatabase_Impl creates it.
abstract class AnnouncementTestDatabase : RoomDatabase()

class AnnouncementTestDatabase_Impl : AnnouncementTestDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                    )

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, "Announcement")

    override fun clearAllTables() = Unit
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementDaoTest {
    private lateinit var db: AnnouncementTestDatabase
    private lateinit var dao: AnnouncementDao

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AnnouncementTestDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = AnnouncementDaoImpl(db)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun replaceAllOverwritesSameIdAndGetAllListsNewestFirst() {
        dao.replaceAll(listOf(Announcement(1, "old", DateTime(1_000)), Announcement(2, "newer", DateTime(5_000))))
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

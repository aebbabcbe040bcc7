/*
 * Room database for attribution data, built by file name through the companion and exposed to DAO
 * lookup through the inner Wrapper.
 */
package ru.mibetec.model.attribution.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import db.access.RoomDaoProvider

abstract class AttributionDatabase : RoomDatabase() {

    inner class Wrapper : RoomDaoProvider(this@AttributionDatabase)

    abstract fun attributionDao(): AttributionDao

    /**
     * One Wrapper per database instance, created at construction.
     */
    val wrapper = Wrapper()

    companion object Factory {

        fun build(context: Context, databaseName: String) =
            Room.databaseBuilder(context, AttributionDatabase::class.java, databaseName)
                .build()
    }
}

package testdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * A Room database for DAO tests holding one table, created by the statement the app's generated *_Impl runs.
 * Room finds a database's implementation as `<Name>_Impl`, so each test declares `abstract class X : SchemaTestDatabase()`
 * and an empty `class X_Impl : X()`. RoomDatabase's constructor asks for the invalidation tracker before fields are set,
 * so the table and its statement are getters.
 */
abstract class SchemaTestDatabase : RoomDatabase() {
    protected abstract val table: String
    protected abstract val createStatement: String

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(createStatement)

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, table)

    override fun clearAllTables() = Unit
}

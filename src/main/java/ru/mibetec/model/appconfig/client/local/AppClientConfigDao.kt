/*
 * Reads, clears and bulk-writes the stored client config rows; an insert replaces any row it
 * conflicts with.
 */
package ru.mibetec.model.appconfig.client.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AppClientConfigDao {

    @Query("SELECT * FROM AppClientConfigEntry")
    fun getAll(): List<AppClientConfigEntry>

    @Query("DELETE FROM AppClientConfigEntry")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entries: List<AppClientConfigEntry>)
}

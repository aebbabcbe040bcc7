/*
 * Room access to the stored config row: insert overwrites a row with the same key, and getConfig
 * returns null when none exists.
 */
package ru.mibetec.model.location.config.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CourierActivityConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: CourierActivityConfig)

    @Query("DELETE FROM SellaVikConfig")
    fun deleteAll()

    @Query("SELECT * FROM SellaVikConfig")
    fun getConfig(): CourierActivityConfig?
}

/*
 * Room access to the Region table: insertAll replaces rows with equal keys, and getAll returns
 * every row with no set order.
 */
package ru.mibetec.model.region.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RegionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(regions: List<Region>)

    @Query("DELETE FROM Region")
    fun deleteAll()

    @Query("SELECT * FROM Region")
    fun getAll(): List<Region>
}

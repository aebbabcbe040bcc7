/*
 * Declares reads of all attribution rows or of the row for one source, and an insert that replaces
 * on conflict.
 */
package ru.mibetec.model.attribution.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AttributionDao {

    @Query("SELECT * FROM Attribution")
    fun getAll(): List<Attribution>

    /**
     * Returns null when no row has that source.
     */
    @Query("SELECT * FROM Attribution WHERE attributionSource = :attributionSource LIMIT 1")
    fun getByAttributionSource(attributionSource: AttributionSource): Attribution?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(attribution: Attribution)
}

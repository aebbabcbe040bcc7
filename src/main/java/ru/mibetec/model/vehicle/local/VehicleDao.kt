/*
 * Room access to vehicle types and models: inserts replace rows with equal keys, and each delete
 * clears one table. getAllTypes loads every type together with its models inside one transaction,
 * so the two reads stay consistent.
 */
package ru.mibetec.model.vehicle.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface VehicleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTypes(types: List<VehicleType>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertModels(models: List<VehicleModel>)

    @Query("DELETE FROM VehicleModel")
    fun deleteAllModels()

    @Query("DELETE FROM VehicleType")
    fun deleteAllTypes()

    @Transaction
    @Query("SELECT * FROM VehicleType")
    fun getAllTypes(): List<VehicleTypeWithModels>
}

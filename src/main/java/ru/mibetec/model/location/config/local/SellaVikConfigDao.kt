package ru.mibetec.model.location.config.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SellaVikConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: SellaVikConfig)

    @Query("DELETE FROM SellaVikConfig")
    fun deleteAll()

    @Query("SELECT * FROM SellaVikConfig")
    fun getConfig(): SellaVikConfig?
}

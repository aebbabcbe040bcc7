package ru.mibetec.base.translations.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Stored translations; a code written again replaces its value. */
@Dao
interface TranslationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(translations: List<Translation>)

    @Query("SELECT * FROM Translation")
    fun getAll(): List<Translation>
}

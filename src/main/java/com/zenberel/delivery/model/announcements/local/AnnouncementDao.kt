/*
 * Room access to the announcement table. Inserts replace rows with the same id, clear empties the
 * table, getAll returns rows newest first by created_date, and findById gives null when no row
 * matches.
 */
package com.zenberel.delivery.model.announcements.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AnnouncementDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun replaceAll(announcements: List<Announcement>)

  @Query("DELETE FROM announcement")
  fun clear()

  @Query("SELECT * FROM announcement ORDER BY created_date DESC")
  fun getAll(): List<Announcement>

  @Query("SELECT * FROM announcement WHERE id = :id LIMIT 1")
  fun findById(id: Long): Announcement?
}

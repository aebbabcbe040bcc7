/*
 * Declares the ArchiveItemRecord queries: read every row, insert a list replacing rows that clash
 * on the key, and delete rows archived before a given time.
 */
package orderlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import hidden.HiddenItem
import org.joda.time.DateTime

@Dao
interface ArchiveItemsDao {

    @Query("SELECT * FROM ArchiveItemRecord")
    fun getAll(): List<HiddenItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<HiddenItem>)

    @Query("DELETE FROM ArchiveItemRecord WHERE addedToArchive < :threshold")
    fun deleteOlderThan(threshold: DateTime)
}

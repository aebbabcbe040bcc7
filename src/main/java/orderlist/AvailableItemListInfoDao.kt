/*
 * Declares queries for AvailableItemListInfo: read at most one row, insert replacing a clashing
 * row, or delete every row.
 */
package orderlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AvailableItemListInfoDao {

    @Query("SELECT * FROM AvailableItemListInfo LIMIT 1")
    fun getInfo(): AvailableItemsInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: AvailableItemsInfo)

    @Query("DELETE FROM AvailableItemListInfo")
    fun clear()
}

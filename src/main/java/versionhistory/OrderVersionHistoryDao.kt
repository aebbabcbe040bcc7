/*
 * Room operations on the OrderVersionHistoryRecord table: insert one version, read every row, and
 * delete all rows, the rows recorded before a date, or one order's rows.
 */
package versionhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.joda.time.DateTime

@Dao
interface OrderVersionHistoryDao {

    /**
     * A row with the same orderId and orderVersion is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(version: OrderVersion)

    @Query("SELECT * FROM OrderVersionHistoryRecord")
    fun getAllVersions(): List<OrderVersion>

    @Query("DELETE FROM OrderVersionHistoryRecord")
    fun deleteAll()

    @Query("DELETE FROM OrderVersionHistoryRecord WHERE recordDate < :date")
    fun deleteOlderThan(date: DateTime)

    @Query("DELETE FROM OrderVersionHistoryRecord WHERE orderId = :orderId")
    fun deleteByOrderId(orderId: String)
}

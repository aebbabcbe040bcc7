/*
 * Room access to order list rows grouped by listType: deletes and reads touch one type at a time,
 * reads come back sorted by sortOrder, and inserts overwrite rows with equal keys.
 */
package ru.mibetec.model.order_list.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OrderListItemRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<OrderListItemRecord>)

    @Query("DELETE FROM OrderListItemRecord WHERE listType = :listType")
    fun deleteByListType(listType: OrderListItemRecord.ListType)

    @Query("SELECT * FROM OrderListItemRecord WHERE listType = :listType ORDER BY sortOrder")
    fun getByListType(listType: OrderListItemRecord.ListType): List<OrderListItemRecord>
}

/*
 * Room access to a network resource's stored state, found by owner class and owner id; get yields
 * null without a match, and save replaces conflicting rows.
 */
package networkresource

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import resourcestate.NetworkResourceStateEntity

@Dao
interface NetworkResourceStateDao {
    @Query("SELECT * FROM RoomNetworkResource WHERE ownerClassName = :resourceClass AND ownerId = :resourceId")
    fun get(resourceClass: String, resourceId: String): NetworkResourceStateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(entity: NetworkResourceStateEntity)
}

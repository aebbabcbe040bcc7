package resourcestate

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.joda.time.DateTime

/**
 * Last successful update of one network resource, keyed by its class name and resource id.
 */
@Entity(tableName = "RoomNetworkResource", primaryKeys = ["ownerClassName", "ownerId"])
data class NetworkResourceStateEntity(
    @ColumnInfo(name = "ownerClassName") val resourceClass: String,
    @ColumnInfo(name = "ownerId") val resourceId: String,
    @ColumnInfo(name = "lastSuccessfulUpdate") val lastUpdated: DateTime?
)

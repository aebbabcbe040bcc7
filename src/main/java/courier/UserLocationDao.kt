package courier

import courier.activity.UserLocation
import io.reactivex.Single

/**
 * Locations kept on the device until they are sent (table user_locations, impl: UserLocationDao_Impl).
 */
interface UserLocationDao {
    fun getAll(): Single<List<UserLocation>>

    fun insert(location: UserLocation)

    fun delete(locations: List<UserLocation>)
}

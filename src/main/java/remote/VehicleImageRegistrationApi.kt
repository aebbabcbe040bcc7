/*
 * Downloads a vehicle's registration certificate image, passing the id as the vehicle_id query
 * parameter.
 */
package remote

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import app.network.helpers.BaseApi

interface VehicleImageRegistrationApi : BaseApi {
    @GET("vehicle-registration-certificate")
    fun download(@Query("vehicle_id") id: String): Single<VehicleImageResponse>
}

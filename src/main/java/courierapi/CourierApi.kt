package courierapi

import app.network.helpers.BaseApi
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * The courier profile and the switches the courier turns on it; each call answers with the
 * updated profile.
 */
interface CourierApi : BaseApi {
    @GET("courier-profile")
    fun load(@Query("unique_device_id") deviceId: String): Call<CourierWithRelations>

    @POST("change-working-state")
    fun changeWorkingState(@Body request: WorkingStateRequest): Single<CourierWithRelations>

    @POST("change-taxi-mode-auto-assign-state")
    fun changeAutoAssignInTaxiModeState(@Body request: AutoAssignRequest): Single<CourierWithRelations>
}

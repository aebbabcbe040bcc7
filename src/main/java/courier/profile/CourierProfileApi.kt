/*
 * Retrofit GET of the courier profile as an RxJava Single. The session goes in a header and the
 * device id in the query.
 */
package courier.profile

import ru.mibetec.model.courier.local.models.CourierWithRelations

interface CourierProfileApi {

  @retrofit2.http.GET("courier-profile")
  fun loadLegacyUser(
    @retrofit2.http.Header("X-DV-Session") session: String,
    @retrofit2.http.Query("unique_device_id") deviceId: String
  ): io.reactivex.Single<CourierWithRelations>

}

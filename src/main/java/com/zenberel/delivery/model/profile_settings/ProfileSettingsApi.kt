/*
 * Retrofit endpoint that POSTs a map of profile fields as the edit-courier-profile body. The reply
 * is parsed as CourierWithRelations.
 */
package com.zenberel.delivery.model.profile_settings

import app.network.helpers.BaseApi
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface ProfileSettingsApi: BaseApi {
    @POST("edit-courier-profile")
    fun editCourierProfile(@Body body: Map<String, @JvmSuppressWildcards Any?>): Single<CourierWithRelations>
}

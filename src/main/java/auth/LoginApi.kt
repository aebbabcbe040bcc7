/*
 * Retrofit interface that posts a LoginRequest as the body to "login" and emits one
 * CourierWrapper.
 */
package auth

import com.zenberel.delivery.model.CourierWrapper
import app.network.helpers.BaseApi
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi : BaseApi {

    @POST("login")
    fun login(@Body request: LoginRequest): Single<CourierWrapper>
}

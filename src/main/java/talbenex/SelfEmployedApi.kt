/*
 * Retrofit calls that POST with no body to three self-employed endpoints; each returns one
 * ApiResponse through an RxJava Single.
 */
package talbenex

import app.network.helpers.ApiResponse
import io.reactivex.Single
import retrofit2.http.POST

interface SelfEmployedApi {
    @POST("cancel-self-employed-request")
    fun cancelSelfEmployedRequest(): Single<ApiResponse>

    @POST("confirm-self-employed-registration")
    fun confirmRegistration(): Single<ApiResponse>

    @POST("confirm-self-employed-permissions-approvement")
    fun confirmPermissions(): Single<ApiResponse>
}

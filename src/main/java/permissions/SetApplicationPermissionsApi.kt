/*
 * Retrofit POST of application permission settings; the Completable reports only success or error.
 */
package permissions

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface SetApplicationPermissionsApi {
    @POST("set-application-permissions")
    fun setApplicationPermissions(@Body request: SetApplicationPermissionsRequest): Completable
}

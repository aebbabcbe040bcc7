/*
 * Retrofit call that fetches the chat's user attributes in one response.
 */
package api

import io.reactivex.Single
import retrofit2.http.GET

interface IntercomApi {
    @GET("intercom-attributes")
    fun queryAttributes(): Single<IntercomAttributesResponse>
}

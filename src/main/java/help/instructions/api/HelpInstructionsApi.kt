/*
 * Retrofit call that fetches help instructions filtered by a type query. It emits a single
 * response or an error.
 */
package help.instructions.api

import io.reactivex.Single
import retrofit2.http.GET

interface HelpInstructionsApi {
  @GET("help-instructions")
  fun get(
    @retrofit2.http.Query("type") type: String,
  ): Single<HelpInstructionServerResponse>
}

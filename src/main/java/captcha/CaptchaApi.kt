/*
 * Retrofit endpoint that fetches the captcha URL as an Rx Single.
 */
package captcha

import io.reactivex.Single
import retrofit2.http.GET

interface CaptchaApi {
    @GET("captcha-url")
    fun queryCaptchaUrl(): Single<CaptchaResponse>
}

/*
 * Retrofit call posting a verification code request and emitting one reply.
 */
package verification

import io.reactivex.Single
import retrofit2.http.POST

interface VerificationApi {

    @POST("send-verification-sms")
    fun requestVerificationCode(@retrofit2.http.Body req: RequestVerificationCodeReq): Single<SendVerificationSmsRes>

}

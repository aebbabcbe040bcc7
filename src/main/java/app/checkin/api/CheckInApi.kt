/*
 * Declares the Retrofit check-in endpoints, each a POST of a Gson request body to a path relative
 * to the client's base URL. Every call returns an RxJava Single that emits the parsed response or
 * an error once subscribed.
 */
package app.checkin.api

import app.network.helpers.ApiResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckInApi {

    @POST("commit-checkin-simple")
    fun checkInSimple(@Body request: CheckInSimpleRequest): Single<CheckInResponse>

    @POST("commit-checkin-signature")
    fun checkInWithSignature(@Body request: CheckInWithSignatureRequest): Single<CheckInResponse>

    @POST("commit-checkin-place-photo")
    fun checkInWithPhoto(@Body request: CheckInWithPhotoRequest): Single<CheckInResponse>

    @POST("commit-checkin-code")
    fun checkInWithCode(@Body request: CheckInWithCodeRequest): Single<CheckInResponse>

    /**
     * Shares CheckInWithCodeRequest with the code check-in above; only the path differs.
     */
    @POST("commit-checkin-qr-code")
    fun checkInWithQrCode(@Body request: CheckInWithCodeRequest): Single<CheckInResponse>

    /**
     * Returns the bare ApiResponse, without order or courier data.
     */
    @POST("send-checkin-code")
    fun dispatchSmsCode(@Body request: DispatchSmsCodeRequest): Single<ApiResponse>

    @POST("upload-cod-payment-photo")
    fun uploadCodPaymentPhoto(@Body request: UploadCodPaymentPhotoRequest): Single<CheckInResponse>

    @POST("upload-backpayment-photo")
    fun uploadBackPaymentPhoto(@Body request: UploadBackPaymentPhotoRequest): Single<CheckInResponse>
}

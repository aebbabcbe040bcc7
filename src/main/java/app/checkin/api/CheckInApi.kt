package app.checkin.api

import app.network.helpers.ApiResponse
import nk.t_2
import qn.a_2
import qn.o_2

/**
 * Each commit endpoint carries the proof named in its path, plus the shared order, point and time
 * fields.
 */
interface CheckInApi {

    @o_2("commit-checkin-simple")
    fun checkInSimple(@a_2 request: CheckInSimpleRequest): t_2<CheckInResponse>

    @o_2("commit-checkin-signature")
    fun checkInWithSignature(@a_2 request: CheckInWithSignatureRequest): t_2<CheckInResponse>

    @o_2("commit-checkin-place-photo")
    fun checkInWithPhoto(@a_2 request: CheckInWithPhotoRequest): t_2<CheckInResponse>

    @o_2("commit-checkin-code")
    fun checkInWithCode(@a_2 request: CheckInWithCodeRequest): t_2<CheckInResponse>

    /**
     * QR check-in reuses the code request body; only the endpoint differs.
     */
    @o_2("commit-checkin-qr-code")
    fun checkInWithQrCode(@a_2 request: CheckInWithCodeRequest): t_2<CheckInResponse>

    /**
     * Returns a plain ApiResponse, without order or courier data.
     */
    @o_2("send-checkin-code")
    fun dispatchSmsCode(@a_2 request: DispatchSmsCodeRequest): t_2<ApiResponse>

    @o_2("upload-cod-payment-photo")
    fun uploadCodPaymentPhoto(@a_2 request: UploadCodPaymentPhotoRequest): t_2<CheckInResponse>

    @o_2("upload-backpayment-photo")
    fun uploadBackPaymentPhoto(@a_2 request: UploadBackPaymentPhotoRequest): t_2<CheckInResponse>
}

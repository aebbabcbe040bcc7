/*
 * Retrofit endpoint that posts an UploadRequisiteFileRequest as its body; the Completable reports
 * only success or error.
 */
package files

import io.reactivex.Completable
import app.network.helpers.BaseApi
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadRequisiteFileApi : BaseApi {
    @POST("upload-requisite-file")
    fun upload(@Body request: UploadRequisiteFileRequest): Completable
}

package files

import app.network.helpers.BaseApi
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadRequisiteFileApi : BaseApi {
    @POST("upload-requisite-file")
    fun upload(@Body request: UploadRequisiteFileRequest): Completable
}

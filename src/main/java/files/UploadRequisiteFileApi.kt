package files

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadRequisiteFileApi {
    @POST("upload-requisite-file")
    fun upload(@Body request: UploadRequisiteFileRequest): Completable
}

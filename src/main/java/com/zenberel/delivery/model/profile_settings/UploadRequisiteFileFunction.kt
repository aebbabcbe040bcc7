/*
 * Wraps the upload API as a function value. Callers pass a request and get back the Completable
 * from api.upload directly.
 */
package com.zenberel.delivery.model.profile_settings

import files.UploadRequisiteFileApi
import files.UploadRequisiteFileRequest
import io.reactivex.Completable

internal class UploadRequisiteFileFunction(private val api: UploadRequisiteFileApi) : (UploadRequisiteFileRequest) -> Completable {
    override fun invoke(p1: UploadRequisiteFileRequest): Completable = api.upload(p1)
}

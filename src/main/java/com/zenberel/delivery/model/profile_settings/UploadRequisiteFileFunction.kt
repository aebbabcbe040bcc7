package com.zenberel.delivery.model.profile_settings

import files.UploadRequisiteFileApi
import files.UploadRequisiteFileRequest
import nk.a_2

internal class UploadRequisiteFileFunction(private val api: UploadRequisiteFileApi) : (UploadRequisiteFileRequest) -> a_2 {
    /**
     * The request is forwarded as given, and the api result is returned directly.
     */
    override fun invoke(p1: UploadRequisiteFileRequest): a_2 = api.upload(p1)
}

package com.zenberel.delivery.model

import nk.Completable
import qn.Body
import qn.POST

interface InstalledAppsApi {
    /**
     * Posts the list of installed apps. Completion carries no response body.
     */
    @POST("set-installed-apps")
    fun post(@Body body: InstalledAppsBody): Completable
}

/*
 * Retrofit endpoint that posts the installed app list and completes when the request succeeds.
 */
package com.zenberel.delivery.model

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface InstalledAppsApi {
    @POST("set-installed-apps")
    fun post(@Body body: InstalledAppsBody): Completable
}

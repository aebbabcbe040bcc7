/*
 * Declares two notification endpoints: a paged list fetch returned as a Retrofit Call, and a
 * Completable call that marks the last read notification.
 */
package com.zenberel.delivery.model.messages.notifications

import app.network.helpers.BaseApi
import io.reactivex.Completable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationsApi : BaseApi {
  /**
   * Paging is passed as the page and page_size query parameters.
   */
  @GET("notifications")
  fun notifications(@Query("page") page: Int, @Query("page_size") count: Int): Call<NotificationsRes>

  @POST("set-last-read-notification")
  fun setLastReadNotification(@Body req: SetLastReadNotificationReq): Completable
}

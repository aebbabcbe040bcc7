/*
 * Retrofit endpoints returning RxJava types: one fetches announcements, the other posts which
 * announcement was last read.
 */
package announcements

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

interface AnnouncementsApi {
    @GET("announces")
    fun queryAnnouncements(): Single<AnnouncementsResponse>

    @POST("set-last-read-announcement")
    fun setLastReadAnnouncement(@retrofit2.http.Body body: AnnouncementReadRequest): io.reactivex.Completable
}

/*
 * Retrofit endpoints for onboarding popups: fetching a popup by type, marking it viewed, and
 * uploading video watching statistics. The Completable calls expect no response body, while the
 * query yields the parsed OnboardingPopupResponse.
 */
package app.onboarding

import app.network.helpers.BaseApi

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OnboardingApi : BaseApi {

    @POST("mark-onboarding-popup-viewed")
    fun markOnboardingViewed(@Body body: MarkOnboardingViewedBody): Completable

    @POST("save-onboarding-video-watching-statistic")
    fun saveWatchingStatistic(@Body body: OnboardingStatisticsRequest): Completable

    /**
     * Retrofit leaves a null query value out of the URL; isIgnoreViewed is sent as an integer flag
     * rather than a boolean.
     */
    @GET("onboarding-popup")
    fun queryOnboardingPopup(
        @Query("popup_type") type: String,
        @Query("time_slot_id") timeslotId: Long?,
        @Query("order_id") orderId: String?,
        @Query("is_ignore_viewed") isIgnoreViewed: Int
    ): Single<OnboardingPopupResponse>

}

/*
 * Retrofit interface that fetches waiting page state for a page type sent as a query value.
 */
package app.waitingpage2

import app.network.helpers.BaseApi
import io.reactivex.Single
import retrofit2.http.GET

interface WaitingPageApi : BaseApi {
    @GET("waiting-page-state")
    fun queryWaitingPageContent(@retrofit2.http.Query("waiting_page_state_type") pageType: String): Single<WaitingPageStateDto>
}

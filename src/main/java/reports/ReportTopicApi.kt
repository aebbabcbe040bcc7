package reports

import io.reactivex.Single
import retrofit2.http.GET

/**
 * Topics a courier can report a problem under; the counterpart of valvoro.MessageTopicsApi for reports.
 */
interface ReportTopicApi {
    @GET("report-topics")
    fun queryReportTopics(): Single<ReportTopicResponse>
}

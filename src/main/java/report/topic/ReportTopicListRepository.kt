/*
 * Implements ReportTopicListSource by returning the same injected network resource on every
 * getReports call, with no caching of its own.
 */
package report.topic

import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicListNetworkResource
import app.messages.ReportTopicListSource

class ReportTopicListRepository(
    private val reportTopicListNetworkResource: ReportTopicListNetworkResource
) : ReportTopicListSource {

    override fun getReports() = reportTopicListNetworkResource
}

/*
 * Contract for a supplier of report topics wrapped in a NetworkResource.
 */
package app.messages

import com.zenberel.delivery.model.messages.topic.report.local.ReportTopic
import ru.mibetec.base.model.network_resource.NetworkResource

interface ReportTopicListSource {
    fun getReports(): NetworkResource<List<ReportTopic>>
}

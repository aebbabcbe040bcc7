/*
 * Builds a ReportTopicListSource by creating the report topic api, passing it with the database
 * and clock into a network resource, and wrapping that resource in a repository.
 */
package report.topic

import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicListNetworkResource
import db.access.DaoProvider
import app.messages.ReportTopicListSource
import app.network.helpers.ApiCreator
import reports.ReportTopicApi
import ru.mibetec.base.model.network.ApiType
import time.Clock

class ReportTopicListFactory {

    fun create(
        apiBuilder: ApiCreator,
        database: DaoProvider,
        clock: Clock
    ): ReportTopicListSource {
        return ReportTopicListRepository(
            ReportTopicListNetworkResource(
                apiBuilder.createApi(
                    ReportTopicApi::class.java,
                    ApiType.NEW_2_x,
                    tag = "ReportTopicApi"
                ),
                database,
                clock
            )
        )
    }
}

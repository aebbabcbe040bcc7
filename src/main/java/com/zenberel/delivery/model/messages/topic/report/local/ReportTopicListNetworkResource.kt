/*
 * Gives the RoomNetworkResource base three steps for report topics: fetch DTOs from
 * ReportTopicApi, save them into the local table, and read them back. The base also gets a
 * 15-minute update period. Saving maps each DTO to a ReportTopic and swaps the whole table
 * contents.
 */
package com.zenberel.delivery.model.messages.topic.report.local

import db.access.DaoProvider
import io.reactivex.Single
import org.joda.time.Period
import reports.ReportTopicApi
import reports.ReportTopicDto
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock

/**
 * Keeps report topics in Room and refetches them from ReportTopicApi.
 */
class ReportTopicListNetworkResource(
  private val api: ReportTopicApi,
  private val database: DaoProvider,
  clock: Clock,
) : RoomNetworkResource<List<ReportTopicDto>, List<ReportTopic>>(clock, database, "single") {

  private val topicDao = database.getDao(ReportTopicDao::class.java)

  override fun fetchFromNetwork(): Single<List<ReportTopicDto>> {
    // A response without a topic list throws here, which fails the Single instead of saving an
    // empty list.
    return api.queryReportTopics().map { it.topics!! }
  }

  override fun getUpdatePeriod(): Period = Period.minutes(15)

  override fun readFromDatabase(): List<ReportTopic> {
    return topicDao.getAll()
  }

  override fun saveResponse(response: List<ReportTopicDto>) {
    // Both steps run inside runInTransaction, so the old list is replaced as one unit.
    database.runInTransaction {
      topicDao.deleteAll()
      // A DTO with a null topicId throws here, inside the transaction.
      topicDao.insert(response.map { ReportTopic(it.topicId!!, it.name) })
    }
  }
}

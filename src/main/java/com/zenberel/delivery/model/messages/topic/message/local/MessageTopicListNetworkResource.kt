/*
 * Keeps the message topic list cached in the Room database. fetchFromNetwork loads DTOs from the
 * API, saveResponse replaces the stored rows with them, and readFromDatabase returns the stored
 * topics. The base RoomNetworkResource receives a 15-minute update period and the key "single".
 */
package com.zenberel.delivery.model.messages.topic.message.local

import db.access.DaoProvider
import valvoro.MessageTopicDto
import valvoro.MessageTopicsApi
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock

class MessageTopicListNetworkResource(
  private val api: MessageTopicsApi,
  private val database: DaoProvider,
  clock: Clock,
) : RoomNetworkResource<List<MessageTopicDto>, List<MessageTopic>>(clock, database, "single") {

  private val topicDao = database.getDao(MessageTopicDao::class.java)

  private val updatePeriod: Period = Period.minutes(15)

  override fun fetchFromNetwork(): Single<List<MessageTopicDto>> {
    // A response without a topic list throws inside map, so the Single emits an error.
    return api.queryMessageTopics().map { it.messageTopics!! }
  }

  override fun getUpdatePeriod(): Period = updatePeriod

  override fun readFromDatabase(): List<MessageTopic> {
    return topicDao.getAll()
  }

  // Replaces all stored topics with the fetched ones in a single transaction
  override fun saveResponse(response: List<MessageTopicDto>) {
    database.runInTransaction {
      // Deleting first keeps topics that the response no longer contains from remaining in the
      // table.
      topicDao.deleteAll()
      topicDao.insert(response.map { MessageTopic(it) })
    }
  }
}

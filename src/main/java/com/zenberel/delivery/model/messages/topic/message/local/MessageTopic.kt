/*
 * Message topic model that is stored by MessageTopicDao and built from a network DTO.
 */
package com.zenberel.delivery.model.messages.topic.message.local

import valvoro.MessageTopicDto

class MessageTopic(
  val id: Long,
  val isOrderRelated: Boolean,
  val name: String
) {
  /**
   * Throws if the DTO lacks topicId, isOrderRelated or name.
   */
  constructor(dto: MessageTopicDto) : this(
    id = dto.topicId!!,
    isOrderRelated = dto.isOrderRelated!!,
    name = dto.name!!,
  )
}

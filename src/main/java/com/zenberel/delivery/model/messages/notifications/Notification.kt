/*
 * Holds one notification's message id, text and timestamp; Serializable.
 */
package com.zenberel.delivery.model.messages.notifications

import org.joda.time.DateTime
import java.io.Serializable

class Notification(
  val messageId: Long,
  val text: String,
  val dateTime: DateTime
) : Serializable

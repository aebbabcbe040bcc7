/*
 * Converts a NotificationDto to a Notification; any null field throws, and createdDateTime must be
 * ISO-8601.
 */
package com.zenberel.delivery.model.messages.notifications

import org.joda.time.DateTime

fun NotificationsRes.NotificationDto.toNotification() = Notification(
  messageId = id!!,
  text = message!!,
  dateTime = DateTime.parse(createdDateTime!!)
)

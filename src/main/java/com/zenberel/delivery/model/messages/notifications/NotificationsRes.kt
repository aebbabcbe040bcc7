/*
 * Gson shape of the notifications response: the unread count plus the raw notification items.
 */
package com.zenberel.delivery.model.messages.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsRes(
  @SerializedName("unread_notifications_count") val unreadNotificationsCount: Int,
  @SerializedName("notifications") val notifications: List<NotificationDto>
) {

  /**
   * Fields are nullable because Gson may leave them unset, and toNotification throws on any null.
   */
  data class NotificationDto(
    @SerializedName("message_id") val id: Long?,
    @SerializedName("message") val message: String?,
    @SerializedName("created_datetime") val createdDateTime: String?
  )
}

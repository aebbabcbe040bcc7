/*
 * Request body for set-last-read-notification, sent as notification_id.
 */
package com.zenberel.delivery.model.messages.notifications

import com.google.gson.annotations.SerializedName

data class SetLastReadNotificationReq(
  @SerializedName("notification_id") val id: Long
)

package com.zenberel.delivery.model.announcements

import android.content.Context
import android.content.SharedPreferences
import app.base.BaseApplication
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.announcements.local.Announcement

/**
 * Remembers, per courier, which announcements were reported as read.
 */
class AnnouncementsManager(private val preferences: SharedPreferences) {

  fun isAnnouncementReported(courier: CourierWrapper?, announcement: Announcement): Boolean =
    preferences.getBoolean(key(courier, announcement), false)

  fun reportAnnouncement(courier: CourierWrapper?, announcement: Announcement) {
    preferences.edit().putBoolean(key(courier, announcement), true).apply()
  }

  private fun key(courier: CourierWrapper?, announcement: Announcement) =
    "${courier?.model?.entity?.id}_${announcement.id}"

  companion object {
    private const val PREFS_NAME = "announcements"

    private val shared by lazy {
      AnnouncementsManager(BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }

    @JvmStatic
    fun getInstance(): AnnouncementsManager = shared
  }
}

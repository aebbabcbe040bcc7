/*
 * Defines what callers can do with announcements: fetch one stored announcement, mark one as
 * reported, reach the cached list resource and load the ones not yet reported.
 */
package com.zenberel.delivery.model.announcements

import com.zenberel.delivery.model.announcements.local.Announcement
import io.reactivex.Single
import ru.mibetec.base.model.network_resource.NetworkResource

interface AnnouncementSource {
  fun getAnnouncement(id: Long): Single<Announcement>

  fun reportAnnouncement(announcement: Announcement)

  val announcementList: NetworkResource<List<Announcement>>

  /**
   * Загрузить еще не прочитанные объявления
   */
  fun loadUnreadAnnouncements(): Single<List<Announcement>>
}

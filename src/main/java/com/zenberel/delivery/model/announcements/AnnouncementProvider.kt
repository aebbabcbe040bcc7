/*
 * Serves announcements for the current courier from a Room-backed list resource, with the reported
 * state kept by AnnouncementsManager. A single lookup reads the DAO on the database scheduler and
 * fails when the row is missing or already reported. The unread list refreshes the resource, drops
 * reported items and turns any error into an empty list. Reporting tells the server in the
 * background and records the report locally right away.
 */
package com.zenberel.delivery.model.announcements

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.announcements.local.Announcement
import com.zenberel.delivery.model.announcements.local.AnnouncementDao
import com.zenberel.delivery.model.announcements.local.AnnouncementListNetworkResource
import announcements.AnnouncementReadRequest
import announcements.AnnouncementsApi
import app.log.Logger
import db.access.DaoProvider
import io.reactivex.Single
import app.base.Schedulers
import time.Clock

class AnnouncementProvider(
  private val manager: AuthorizationManager,
  private val announcementsManager: AnnouncementsManager,
  private val api: AnnouncementsApi,
  clock: Clock,
  database: DaoProvider
) : AnnouncementSource {
  /**
   * Built from the same DaoProvider as the list resource, so a lookup by id sees the rows saved by
   * that resource's last refresh.
   */
  private val announcementDao: AnnouncementDao = database.getDao(AnnouncementDao::class.java)

  override val announcementList = AnnouncementListNetworkResource(api, database, clock)

  override fun getAnnouncement(id: Long): Single<Announcement> {
    // fromCallable waits for a subscriber before reading, and it turns either exception thrown by
    // loadAnnouncement into onError.
    return Single.fromCallable { loadAnnouncement(id) }.subscribeOn(Schedulers.database)
  }

  private fun loadAnnouncement(id: Long): Announcement {
    val announcement = announcementDao.findById(id)
      ?: throw Exception("Announcement $id not found")

    if (announcementsManager.isAnnouncementReported(manager.courier, announcement)) {
      throw Exception("Announcement $id already reported")
    }

    return announcement
  }

  /**
   * Kept as read here at once, and told to the server, which then leaves it out of the list.
   */
  override fun reportAnnouncement(announcement: Announcement) {
    // The request is not awaited: the local report below is recorded before this call finishes,
    // and a network failure is only logged.
    api.setLastReadAnnouncement(AnnouncementReadRequest(announcement.id.toString()))
      .subscribeOn(Schedulers.networkScheduler)
      .subscribe({}, { Logger.errorWithStackTrace("Cannot set last read announcement", it) })
    return announcementsManager.reportAnnouncement(manager.courier, announcement)
  }

  override fun loadUnreadAnnouncements(): Single<List<Announcement>> {
    // With no courier there is nothing to filter against, so an empty list is returned without
    // touching the resource.
    val courier = manager.courier ?: return Single.just(emptyList<Announcement>())
    return announcementList.updateIfNeeded().map { resource ->
      resource.data?.filter { announcement -> !announcementsManager.isAnnouncementReported(courier, announcement) }
        ?: emptyList<Announcement>()

    }.onErrorReturn { emptyList() }
  }
}

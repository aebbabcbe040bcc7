/*
 * Keeps the server's announcement list cached in Room through RoomNetworkResource. Fetched DTOs
 * become entities that replace the whole table, reads come newest first from the DAO, and the base
 * class gets a 15-minute update period.
 */
package com.zenberel.delivery.model.announcements.local

import announcements.AnnouncementDto
import announcements.AnnouncementsApi
import db.access.DaoProvider
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock

class AnnouncementListNetworkResource(
  private val api: AnnouncementsApi,
  private val database: DaoProvider,
  clock: Clock
) : RoomNetworkResource<List<AnnouncementDto>, List<Announcement>>(clock, database, "single") {
  private val dao: AnnouncementDao = database.getDao(AnnouncementDao::class.java)
  private val refreshPeriod = Period.minutes(15)

  override fun readFromDatabase() = dao.getAll()

  override fun fetchFromNetwork() = api.queryAnnouncements().map { it.announces }

  override fun saveResponse(response: List<AnnouncementDto>) {
    database.runInTransaction {
      // The table is cleared first so that announcements missing from the response go away;
      // replaceAll alone would only overwrite matching ids and keep the old rows.
      dao.clear()
      dao.replaceAll(response.map { Announcement(it) })
    }
  }

  override fun getUpdatePeriod(): Period {
    return refreshPeriod
  }
}

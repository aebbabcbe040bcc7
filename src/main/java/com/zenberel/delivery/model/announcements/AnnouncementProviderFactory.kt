/*
 * Builds an AnnouncementProvider from its dependencies. It creates the announcements API through
 * the given ApiCreator with ApiType.NEW_2_x and its tag, takes the AnnouncementsManager from
 * getInstance, and returns the result as an AnnouncementSource.
 */
package com.zenberel.delivery.model.announcements

import announcements.AnnouncementsApi
import app.network.helpers.ApiCreator
import com.zenberel.delivery.model.AuthorizationManager
import db.access.DaoProvider
import ru.mibetec.base.model.network.ApiType
import time.Clock

class AnnouncementProviderFactory {
  fun createProvider(
    apiBuilder: ApiCreator,
    database: DaoProvider,
    manager: AuthorizationManager,
    clock: Clock
  ): AnnouncementSource {
    val announcementsManager = AnnouncementsManager.getInstance()
    val announcementsApi = apiBuilder.createApi(
      AnnouncementsApi::class.java,
      ApiType.NEW_2_x, tag = "AnnouncementApi"
    )
    return AnnouncementProvider(manager, announcementsManager, announcementsApi, clock, database)
  }
}

package com.zenberel.delivery.model.messages.notifications

import app.log.Logger
import com.zenberel.delivery.model.Pageable
import ru.mibetec.base.model.network.Consts
import java.io.IOException
import java.util.Collections

class NotificationsList(private val api: NotificationsApi) : Pageable<Notification>() {

  private var nextPage: Int = 1

  var unreadNotificationsCount: Int = 0

  private var canLoadMore: Boolean = false

  private var items: List<Notification> = mutableListOf()

  override fun canLoadMore(): Boolean {
    return canLoadMore
  }

  override fun getItems(): List<Notification> {
    return Collections.unmodifiableList(items)
  }

  /**
   * Returns null on success, NO_INTERNET on IOException, and UNKNOWN_ERROR on a non-2xx response
   * or any other exception.
   */
  override fun performPaging(): Consts.Errors? = try {
    val response = api.notifications(nextPage, STEP).execute()

    when {
      response.isSuccessful -> {
        val body = response.body() ?: error("body should not be empty in successful response")
        // An empty page stops paging; any non-empty page allows one more request.
        canLoadMore = body.notifications.isNotEmpty()
        // A DTO with a null field throws here, so items and nextPage stay unchanged and
        // UNKNOWN_ERROR is returned.
        items += body.notifications.map { it.toNotification() }
        unreadNotificationsCount = body.unreadNotificationsCount
        nextPage++

        null
      }

      else -> Consts.Errors.UNKNOWN_ERROR
    }
  } catch (e: IOException) {
    Logger.errorWithStackTrace("Cannot update messages list", e)
    Consts.Errors.NO_INTERNET
  } catch (e: Exception) {
    Logger.errorWithStackTrace("Cannot update messages list", e)
    Consts.Errors.UNKNOWN_ERROR
  }

  override fun performUpdate(): Consts.Errors? {
    // Clear first so the refetched page is not appended to old items.
    items = mutableListOf()
    nextPage = 0
    return performPaging()
  }

  override fun getTimeBetweenUpdates(): Long {
    return 0
  }

  companion object {
    const val STEP = 20
  }
}

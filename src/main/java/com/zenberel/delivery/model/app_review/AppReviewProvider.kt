/*
 * Decides when to ask the courier for an app review and stores its state in SharedPreferences.
 * Each completed order from CheckInProvider raises a counter, and at order counts 1, 3, 7 and 10
 * the waiting flag is set. shouldPrompt allows a prompt only while that flag is set, at least 60
 * minutes after the last attempt and at least 3 days after the last display. When a prompt is
 * allowed, true is emitted to observers. The review prompt calls resetState before showing the
 * dialog and onReviewCompleted once it appears.
 */
package com.zenberel.delivery.model.app_review

import android.content.SharedPreferences
import format.toDateTimeString
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Minutes
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.AppRateDialogDisplayedEvent
import ru.mibetec.model.checkin.CheckInProvider
import time.Clock

/**
 * Провайдер состояния диалога для отзыва
 */
class AppReviewProvider(
  private val checkInProvider: CheckInProvider,
  private val preferences: SharedPreferences,
  private val clock: Clock
) : AppReviewStateProvider {
  companion object

  /**
   * A PublishSubject does not replay, so a subscriber that joins later misses earlier emissions
   * and should call shouldPrompt itself.
   */
  private val shouldAskForReviewSubject = PublishSubject.create<Boolean>()

  private var completedOrders: Int
    get() = preferences.getInt("completed_orders", 0)
    set(value) {
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // the next read already sees the new value.
      preferences.edit().putInt("completed_orders", value).apply()
    }

  private var maxRatedCount: Int
    get() = preferences.getInt("max_rated_count", 0)
    set(value) {
      preferences.edit().putInt("max_rated_count", value).apply()
    }

  /**
   * The value is stored as a string and parsed back with DateTime; a null value reads back as
   * null.
   */
  private var previousDisplay: DateTime?
    get() = preferences.getString("previous_display", null)?.let { DateTime(it) }
    set(value) {
      preferences.edit().putString("previous_display", value?.toDateTimeString()).apply()
    }

  private var previousDisplayAttempt: DateTime?
    get() = preferences.getString("previous_display_attempt", null)?.let { DateTime(it) }
    set(value) {
      preferences.edit().putString("previous_display_attempt", value?.toDateTimeString()).apply()
    }

  private var isWaitingToAskForReview: Boolean
    get() = preferences.getBoolean("is_waiting_to_ask_for_review", false)
    set(value) {
      preferences.edit().putBoolean("is_waiting_to_ask_for_review", value).apply()
    }

  init {
    // The subscription is not kept, so it lasts as long as the upstream keeps emitting.
    checkInProvider.observeCompletedOrders()
      .observeOnMainObservable()
      .subscribe { onOrderCompleted() }
      .ignore()
  }

  private fun onOrderCompleted() {
    ++completedOrders

    // For example, the 3rd order sets the flag but the 4th does not; a flag already set stays set,
    // and after the 10th order orders never set it again.
    if (completedOrders in intArrayOf(1, 3, 7, 10)) {
      isWaitingToAskForReview = true
    }

    if (shouldPrompt()) {
      shouldAskForReviewSubject.onNext(true)
    }
  }

  override fun shouldPrompt(): Boolean {
    if (!isWaitingToAskForReview) return false

    // Example: with an attempt at 12:00, a check at 12:45 gives 45 minutes and fails, and one at
    // 13:00 gives 60 and passes.
    previousDisplayAttempt?.let { previousAttempt ->
      val waitInterval = Minutes.minutesBetween(previousAttempt, clock.now()).minutes
      if (waitInterval < 60) {
        return false
      }
    }

    previousDisplay?.let { previousDisplay ->
      val waitInterval = Days.daysBetween(previousDisplay, clock.now()).days
      if (waitInterval < 3) {
        return false
      }
    }

    return true
  }

  override fun onPromptShown() {
    // Сбрасываем историю показов и снова ждём возможности запросить отзыв
    isWaitingToAskForReview = true
    previousDisplayAttempt = null
    previousDisplay = null

    // With the flag just set and both times cleared, shouldPrompt is true here, so this always
    // emits.
    if (shouldPrompt()) {
      shouldAskForReviewSubject.onNext(true)
    }
  }

  override fun onReviewCompleted() {
    Analytics.logEvent(AppRateDialogDisplayedEvent)
    // The display time starts the 3-day wait, and clearing the flag stops prompts until a
    // milestone order or a dismissal sets it again.
    previousDisplay = clock.now()
    isWaitingToAskForReview = false
  }

  override fun onReviewDismissed() {
    ++maxRatedCount
    // The flag is set again, but the 60-minute and 3-day waits still apply, so a dismissal right
    // after an attempt does not emit.
    isWaitingToAskForReview = true

    if (shouldPrompt()) {
      shouldAskForReviewSubject.onNext(true)
    }
  }

  override fun resetState() {
    // Only the attempt time changes; the flag and display time stay as they are.
    previousDisplayAttempt = clock.now()
  }

  override fun observeShouldPrompt(): Observable<Boolean> {
    // hide() stops observers from casting back to the subject and pushing values into it.
    return shouldAskForReviewSubject.hide()
  }
}

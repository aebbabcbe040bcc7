/*
 * Shows the Google Play in-app review dialog for one activity and reports the outcome to the
 * review state provider. show() first stamps an attempt time, then asks for review info and
 * launches the flow with it. The activity pausing soon after launch is taken as the sign that the
 * dialog appeared, which calls onReviewCompleted. Failures to request or launch the flow go to
 * CrashReporter and the log, and a missing pause is only logged.
 */
package com.zenberel.delivery.model.app_review

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import app.log.CrashReporter
import app.log.Logger.debugTagged
import app.log.Logger.errorTaggedWithStackTrace
import org.joda.time.Duration
import ru.mibetec.base.utils.ignore
import app.base.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Запрос отзыва в Google Play
 */
class AppReviewPromptGooglePlay(private val appReviewProvider: AppReviewStateProvider, private val activity: Activity) {
  companion object

  /**
   * The review manager is created once per instance and bound to the activity passed in.
   */
  private val manager = ReviewManagerFactory.create(activity)

  /**
   * Показывает диалог для отзыва
   */
  fun show() {
    debugTagged("AppReviewPromptGooglePlay", "Attempting to show app review dialog")
    // This stamps the attempt time before the request, whatever happens next; with
    // AppReviewProvider, shouldPrompt then returns false for 60 minutes.
    appReviewProvider.resetState()
    // The listener runs later, when the request task finishes, so show() returns before any dialog
    // appears.
    manager.requestReviewFlow().addOnCompleteListener { task ->
      if (task.isSuccessful) {
        val reviewInfo = task.result
        val flow = manager.launchReviewFlow(activity, reviewInfo)
        debugTagged("AppReviewPromptGooglePlay", "Waiting for current activity to pause")

        // If no pause arrives within 300 ms, the timeout error is only logged and
        // onReviewCompleted is not called, so the provider stays waiting to ask.
        awaitActivityPaused()
          .observeOn(Schedulers.main)
          .subscribe({ logDisplayed() }) {
            errorTaggedWithStackTrace("AppReviewPromptGooglePlay", "App review dialog wasn't displayed", it)
          }.ignore()

        // The failure listener is added after the pause wait has started; a launch failure is
        // logged, but it does not cancel that wait.
        flow.addOnFailureListener(::logLaunchFailure)
      } else {
        // The task's exception is wrapped so the crash report names the step that failed.
        CrashReporter.recordException(Exception("Failed to request Review Flow", task.exception))
        errorTaggedWithStackTrace("AppReviewPromptGooglePlay", "App review dialog wasn't displayed", task.exception)
      }
    }
  }

  private fun logDisplayed() {
    debugTagged("AppReviewPromptGooglePlay", "App review dialog displayed")
    appReviewProvider.onReviewCompleted()
  }

  private fun logLaunchFailure(exception: Exception) {
    CrashReporter.recordException(Exception("Failed to launch Review Flow", exception))
    errorTaggedWithStackTrace("AppReviewPromptGooglePlay", "App review dialog wasn't displayed", exception)
  }

  /**
   * Completes when this activity pauses, or errors after maxWait. Lifecycle callbacks are
   * registered on subscribe and unregistered when it completes, fails or is disposed.
   */
  private fun awaitActivityPaused(maxWait: Duration = Duration.millis(300)): Completable {
    val subject = CompletableSubject.create()
    val callbacks = object : Application.ActivityLifecycleCallbacks {
      override fun onActivityPaused(pausedActivity: Activity) {
        // The callbacks are registered on the Application and see every activity, so pauses of
        // other activities are ignored.
        if (pausedActivity == activity) {
          subject.onComplete()
        }
      }

      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
      override fun onActivityDestroyed(activity: Activity) {}
      override fun onActivityResumed(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityStarted(activity: Activity) {}
      override fun onActivityStopped(activity: Activity) {}
    }

    return subject
      .doOnSubscribe {
        activity.application.registerActivityLifecycleCallbacks(callbacks)
      }
      .doFinally {
        activity.application.unregisterActivityLifecycleCallbacks(callbacks)
      }
      .timeout(maxWait.millis, TimeUnit.MILLISECONDS)
  }
}

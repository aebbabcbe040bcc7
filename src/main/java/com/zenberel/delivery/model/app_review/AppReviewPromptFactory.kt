/*
 * Creates a Google Play review prompt for an activity, and every prompt it makes shares the one
 * state provider given at construction.
 */
package com.zenberel.delivery.model.app_review

import android.app.Activity

class AppReviewPromptFactory(private val provider: AppReviewStateProvider) {

    fun createPrompt(activity: Activity): AppReviewPromptGooglePlay {
        return AppReviewPromptGooglePlay(provider, activity)
    }
}

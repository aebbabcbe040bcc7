/*
 * Builds the app review objects: a state provider backed by the private "review" shared
 * preferences file, the check-in provider and a clock, and a prompt factory that wraps whatever
 * state provider it is given.
 */
package com.zenberel.delivery.model.app_review

import android.app.Application
import android.content.Context
import time.Clock
import ru.mibetec.model.checkin.CheckInProvider

class AppReviewFactory {

    fun createPromptFactory(appReviewProvider: AppReviewStateProvider): AppReviewPromptFactory {
        return AppReviewPromptFactory(appReviewProvider)
    }

    fun createAppReviewStateProvider(
        checkInProvider: CheckInProvider,
        application: Application,
        clock: Clock
    ): AppReviewStateProvider {
        val preferences = application.getSharedPreferences("review", Context.MODE_PRIVATE)
        return AppReviewProvider(checkInProvider, preferences, clock)
    }
}

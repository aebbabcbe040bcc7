/*
 * Contract for loading the onboarding popup of a display location, reporting that it was shown,
 * and saving video viewing statistics.
 */
package com.zenberel.delivery.model.onboarding

import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import app.onboarding.OnboardingVideoView
import onboarding.Onboarding

interface OnboardingRepository {

    fun markOnboardingDisplayed(onboarding: Onboarding): Disposable

    fun fetchNonViewedOnboarding(
        displayLocation: OnboardingDisplayLocation,
        ignoreViewed: Boolean = false
    ): Maybe<Onboarding>

    fun saveWatchingStatistic(statistics: List<OnboardingVideoView>): Disposable
}

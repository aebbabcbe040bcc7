/*
 * Fetches onboarding popups for an approved courier, reports when one has been shown, and uploads
 * video viewing statistics. The set viewedLocations links markOnboardingDisplayed and
 * fetchNonViewedOnboarding. Marking adds the location before its request starts and removes it
 * when that request ends. Until then, fetches for that location return empty without calling the
 * API, unless ignoreViewed is set. Both write methods subscribe at once and return the Disposable,
 * with no-op success and error callbacks.
 */
package com.zenberel.delivery.model.onboarding

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import app.network.helpers.booleanToFlag
import app.onboarding.MarkOnboardingViewedBody
import app.onboarding.OnboardingApi
import app.onboarding.OnboardingStatisticsRequest
import app.onboarding.OnboardingVideoView
import onboarding.Onboarding
import onboardingsettings.OnboardingSettings
import org.joda.time.Duration
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.retryCompletableWithBackoff

class OnboardingProvider(
    private val api: OnboardingApi,
    private val manager: AuthorizationManager,
    private val settings: OnboardingSettings
) : OnboardingRepository {

    /**
     * Holds the locations whose mark-viewed request is still running. It is a concurrent set, so
     * doFinally callbacks and fetch calls can touch it without locks.
     */
    private val viewedLocations: CopyOnWriteArraySet<OnboardingDisplayLocation> = CopyOnWriteArraySet()

    override fun markOnboardingDisplayed(onboarding: Onboarding): Disposable {
        // The location is added before the request, so a fetch made right after this call already
        // sees it.
        viewedLocations.add(onboarding.displayLocation())
        return api.markOnboardingViewed(MarkOnboardingViewedBody(onboarding.popupId()))
            .retryWhen(ExponentialBackoff(2, 3L, TimeUnit.SECONDS))
            .doFinally { removeViewedLocation(onboarding) }
            .subscribe(::doNothingOnMarkDisplayed, ::onMarkDisplayedError)
    }

    override fun fetchNonViewedOnboarding(
        displayLocation: OnboardingDisplayLocation,
        ignoreViewed: Boolean
    ): Maybe<Onboarding> {
        // If there is no courier, or the courier is not approved, the result is empty and no
        // request is sent.
        val courier = manager.courier ?: return Maybe.empty()
        if (!courier.model.isApproved) {
            return Maybe.empty()
        }

        // Fast path
        if (ignoreViewed.not() && displayLocation in viewedLocations) {
            return Maybe.empty()
        }

        // Only AfterContract sends a contract id and only TapToGoPaymentInstruction sends an order
        // id; other locations send null for both.
        val contractId = (displayLocation as? OnboardingDisplayLocation.AfterContract)?.id?.value
        val orderId = (displayLocation as? OnboardingDisplayLocation.TapToGoPaymentInstruction)?.orderId
        // Forcing is requested when the caller ignores viewed state or when the settings force
        // showing.
        val forceAppear = booleanToFlag(ignoreViewed || settings.shouldForceShow()).toInt()
        // A missing popup throws in the `!!` and a popup with no screens yields empty;
        // onErrorComplete turns that throw and any API error into empty too.
        return api.queryOnboardingPopup(displayLocation.value, contractId, orderId, forceAppear)
            .map { Onboarding(it.onboardingPopup!!, displayLocation) }
            .flatMapMaybe { if (it.screens().isEmpty()) Maybe.empty() else Maybe.just(it) }
            .onErrorComplete()
    }

    override fun saveWatchingStatistic(statistics: List<OnboardingVideoView>): Disposable {
        // An empty list sends no request and returns the Disposable of an already completed
        // Completable.
        if (statistics.isEmpty()) {
            return Completable.complete().subscribe(::doNothingOnEmptyStatistics, ::onEmptyStatisticsError)
        }
        return api.saveWatchingStatistic(OnboardingStatisticsRequest(statistics))
            .retryCompletableWithBackoff(12, Duration.millis(500L))
            .subscribe(::doNothingOnStatisticsSaved, ::onStatisticsSaveError)
    }

    /**
     * Removal is by location, so if two marks for one location overlap, the first to finish clears
     * it for both.
     */
    private fun removeViewedLocation(onboarding: Onboarding) {
        viewedLocations.remove(onboarding.displayLocation())
    }

    private fun doNothingOnMarkDisplayed() {}

    private fun onMarkDisplayedError(e: Throwable?) {}

    private fun doNothingOnEmptyStatistics() {}

    private fun onEmptyStatisticsError(e: Throwable?) {}

    private fun doNothingOnStatisticsSaved() {}

    private fun onStatisticsSaveError(e: Throwable?) {}
}

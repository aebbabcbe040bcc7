/*
 * Holds the onboarding flow state: which screen is current, which video screens are still locked,
 * and what video viewing has been recorded. The view reports page selection, actions and video
 * events. The presenter answers by moving pages and by toggling video mode, the overlay and the
 * black background. On finish it marks the onboarding displayed, saves the viewing statistics and
 * closes the view. The started event is logged at construction and the completed event on finish.
 */
package com.zenberel.delivery.ui.onboarding

import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import onboarding.Onboarding
import onboarding.OnboardingAction
import onboarding.OnboardingScreen
import org.joda.time.Duration
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OnboardingCompletedEvent
import ru.mibetec.model.analytics.events.OnboardingNextSlideTapEvent
import ru.mibetec.model.analytics.events.OnboardingPreviousSlideTapEvent
import ru.mibetec.model.analytics.events.OnboardingStartedEvent
import app.onboarding.OnboardingVideoView

class OnboardingDialogPresenter(
        private val onboarding: Onboarding,
        private val provider: OnboardingRepository
) : BasePresenter<OnboardingDialogView>() {

    /**
     * Holds one entry per screen id, replaced each time that video is watched again; it is saved
     * by finishOnboarding.
     */
    private var watchedVideos: List<OnboardingVideoView> = mutableListOf()
    private lateinit var currentScreen: OnboardingScreen
    /**
     * Video screens not yet watched or unlocked. While the current screen is in this set, video
     * mode stays on and the overlay stays hidden. Screens are compared by equality here, as in
     * every lookup in this class.
     */
    private var unwatchedVideoScreens = onboarding
            .screens
            .filter { it.type == OnboardingScreenType.VIDEO }
            .toHashSet()

    init {
        // Left uninitialised for an empty list; onViewAttached then closes the view instead of
        // reading it.
        if (onboarding.screens.isNotEmpty()) currentScreen = onboarding.screens.first()
        Analytics.logEvent(OnboardingStartedEvent(onboardingType = onboarding.type.value))
    }

    private fun getNextScreen(): OnboardingScreen? {
        // With three screens, index 1 returns screens[2] and index 2 returns null, which the Next
        // action treats as the end of onboarding.
        val currentPosition = onboarding.screens.indexOf(currentScreen)
        return if (currentPosition < onboarding.screens.size - 1) {
            onboarding.screens[currentPosition + 1]
        } else {
            null
        }
    }

    private fun updateButtons() {
        // The overlay, whose tap finishes onboarding, appears only on the last screen, and only
        // after that screen's video, if any, is watched or unlocked.
        if (currentScreen == onboarding.screens.last()) {
            if (unwatchedVideoScreens.contains(currentScreen)) {
                view!!.hideOverlay()
            } else {
                view!!.showOverlay()
            }
        } else {
            view!!.hideOverlay()
        }
    }

    // Back press finishes the onboarding only on the last screen and only once its video is unlocked
    fun skipIfLast() {
        if (currentScreen == onboarding.screens.last()) {
            if (!unwatchedVideoScreens.contains(currentScreen)) {
                finishOnboarding()
            }
        }
    }

    fun finishOnboarding() {
        Analytics.logEvent(OnboardingCompletedEvent(onboardingType = onboarding.type.value))
        provider.markOnboardingDisplayed(onboarding)
        provider.saveWatchingStatistic(watchedVideos)
        view!!.close()
    }

    fun handleAction(action: OnboardingAction) {
        when (action) {
            OnboardingAction.Next -> {
                val nextScreen = getNextScreen()

                if (nextScreen != null) {
                    view!!.setCurrentScreen(nextScreen)
                } else {
                    finishOnboarding()
                }
            }

            // Navigation actions open their target first and then end onboarding.
            OnboardingAction.OpenOrders -> {
                view!!.openOrders()
                finishOnboarding()
            }

            OnboardingAction.OpenTimeslots -> {
                view!!.openTimeslots()
                finishOnboarding()
            }

            is OnboardingAction.OpenUrl -> {
                // After opening the link, the flow advances as for Next, so on the last screen it
                // finishes onboarding.
                view!!.openUrl(action.url)
                handleAction(OnboardingAction.Next)
            }
        }
    }

    fun onScreenSelected(screen: OnboardingScreen) {
        val prevPosition = onboarding.screens.indexOf(currentScreen)
        val newPosition = onboarding.screens.indexOf(screen)

        // Repeated reports of the same screen are ignored, so analytics and fades fire once per
        // real page change.
        if (currentScreen != screen) {
            currentScreen = screen
            updateButtons()

            if (unwatchedVideoScreens.contains(screen)) {
                view!!.showVideoMode()
            }

            if (currentScreen.type == OnboardingScreenType.VIDEO) {
                view!!.fadeInBlackBackground()
            } else {
                view!!.fadeOutBlackBackground()
            }

            // slideNumber is the zero-based new index. Moving from 0 to 1 logs a next-slide event
            // with 1; moving back from 2 to 1 logs a previous-slide event with 1.
            if (prevPosition < newPosition) {
                Analytics.logEvent(OnboardingNextSlideTapEvent(
                        onboardingType = onboarding.type.value,
                        slideNumber = newPosition
                ))
            } else {
                Analytics.logEvent(OnboardingPreviousSlideTapEvent(
                        onboardingType = onboarding.type.value,
                        slideNumber = newPosition
                ))
            }
        }
    }

    fun onVideoUnlocked(screen: OnboardingScreen) {
        // Unlocking clears the lock without recording any viewing.
        unwatchedVideoScreens.remove(screen)
        view!!.hideVideoMode()
        updateButtons()
    }

    fun onVideoWatched(
            screen: OnboardingScreen,
            watchVideoDuration: Duration,
            totalVideoDuration: Duration
    ) {

        // Filtering by id first keeps one record per screen; the !! requires video screens to
        // carry an id.
        watchedVideos = watchedVideos
                .filter { it.id != screen.id }
                .plus(OnboardingVideoView(
                        id = screen.id!!,
                        watchVideoDuration = watchVideoDuration,
                        totalVideoDuration = totalVideoDuration
                ))

        unwatchedVideoScreens.remove(screen)
        view!!.hideVideoMode()
        updateButtons()

        // Advances automatically after a watched video. On the last screen nothing moves, and the
        // overlay shown by updateButtons is the way out.
        getNextScreen()?.let {
            view!!.setCurrentScreen(it)
        }
    }

    /**
     * Runs on every attach, so after each restart it reapplies pages, position, video mode and
     * overlay from the presenter's state.
     */
    override fun onViewAttached(view: OnboardingDialogView) {
        if (onboarding.screens.isEmpty()) {
            view.close()
        } else {
            view.showScreens(onboarding.screens)
            view.setCurrentScreen(currentScreen)
            if (unwatchedVideoScreens.contains(currentScreen)) {
                view.showVideoMode()
            }
            updateButtons()
        }
    }
}

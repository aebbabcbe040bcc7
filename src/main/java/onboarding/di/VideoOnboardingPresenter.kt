/*
 * Turns player events from the video fragment into PlayerState transitions and view commands, and
 * reports outcomes to the parent OnboardingDialogPresenter. Each event replaces state through a
 * with-method, and the observable delegate logs every new value. The view is dereferenced with !!,
 * so events must arrive while a view is attached.
 */
package onboarding.di

import android.util.Log
import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter
import onboarding.OnboardingScreen
import org.joda.time.Duration
import ru.mibetec.base.ui.base.BasePresenter
import kotlin.properties.Delegates

class VideoOnboardingPresenter(
    private val onboardingScreen: OnboardingScreen,
    private val onboardingPresenter: OnboardingDialogPresenter
) : BasePresenter<VideoOnboardingView>() {

    private var state: PlayerState by Delegates.observable(PlayerState.Initial()) { _, _, new ->
        Log.v("PlayerState", new.toString())
    }

    fun onBuffering(position: Long) {
        Log.v("PlayerState", "buffering $position")
        state = state.withPlaying(false, position)
    }

    fun onComplete(totalVideoDuration: Duration, position: Long) {
        Log.v("PlayerState", "complete $position")
        // The watched time is taken from the state after completion is applied, then sent along
        // with the total duration.
        state = state.withCompleted(position)
        view!!.pause()
        view!!.restart()
        onboardingPresenter.onVideoWatched(
            onboardingScreen,
            state.watchedDuration(),
            totalVideoDuration
        )
    }
    fun onError(position: Long) {
        Log.v("PlayerState", "error $position")
        state = state.withPlaying(false, position)
        view!!.showError()
        // The idle-state path shows the error text and still unlocks this screen in the parent
        // presenter.
        onboardingPresenter.onVideoUnlocked(onboardingScreen)
    }
    fun onPlayingChanged(isPlaying: Boolean, position: Long) {
        Log.v("PlayerState", "$isPlaying $position")
        state = state.withPlaying(isPlaying, position)
        // Any playing change clears the error text, including the pause sent at seek start.
        view!!.hideError()
    }

    fun onPaused(position: Long) {
        state = state.withPlaying(false, position)
        view!!.pause()
    }

    fun onPlayRequested() {
        view!!.play()
    }
}

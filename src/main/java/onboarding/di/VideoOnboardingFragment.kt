/*
 * Plays an onboarding video with ExoPlayer inside a fragment and forwards player events to
 * VideoOnboardingPresenter, which answers through the VideoOnboardingView methods implemented
 * here. onViewCreated builds the player from the screen's videoUrl, attaches listeners and hands
 * it to the PlayerView. Every later method fetches the player back through that view, so they rely
 * on onViewCreated having run. Seeks pause playback and then restore the earlier play intent,
 * buffering, end and idle states reach the presenter only while the fragment is resumed, and
 * onDestroyView releases the player.
 */
package onboarding.di

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.helpers.AppUserAgent
import com.delivery.korea.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zenberel.delivery.ui.onboarding.OnboardingScreenFragment
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import onboarding.OnboardingScreen
import org.joda.time.Duration
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener

class VideoOnboardingFragment : OnboardingScreenFragment<VideoOnboardingView, VideoOnboardingPresenter>(), VideoOnboardingView {

    /**
     * Must be assigned before onViewCreated, whose data source factory reads its userAgent; as a
     * lateinit, reading it earlier throws.
     */
    lateinit var agent: AppUserAgent

    override fun play() {
        // Only sets the play intent; playback starts once the player is ready, and
        // onIsPlayingChanged then reports it to the presenter.
        requireView().findViewById<PlayerView>(R.id.playerView).player!!.setPlayWhenReady(true)
    }

    override fun restart() {
        // Rewinds without changing playWhenReady; the seek listeners in onViewCreated save and
        // restore that flag around the seek.
        requireView().findViewById<PlayerView>(R.id.playerView).player!!.seekTo(0)
    }

    override fun showError() {
        requireView().findViewById<TextView>(R.id.errorText).visibility = View.VISIBLE
    }

    override fun hideError() {
        requireView().findViewById<TextView>(R.id.errorText).visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_video_screen_fragment, container, false)
    }

    override fun onDestroyView() {
        // Releases the player before the base class tears the view down, while requireView still
        // returns the view that holds it.
        requireView().findViewById<PlayerView>(R.id.playerView).player!!.release()
        super.onDestroyView()
    }

    /**
     * Player position in milliseconds; valid only while the view and its player exist.
     */
    private val playbackPosition: Long
        get() {
            return requireView().findViewById<PlayerView>(R.id.playerView).player!!.currentPosition
        }

    override fun onPause() {
        super.onPause()
        // The position is reported first; the presenter then calls pause, so its state records
        // where playback stopped.
        presenter.onPaused(playbackPosition)
        requireView().findViewById<PlayerView>(R.id.playerView).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<PlayerView>(R.id.playerView).onResume()
        requireView().findViewById<PlayerView>(R.id.playerView).hideController()

        // The controller is hidden and then enabled here, having been disabled in onViewCreated,
        // so controls become usable only from the first resume.
        requireView().findViewById<PlayerView>(R.id.playerView).setUseController(true)

        // The presenter answers by calling play, so playback resumes on every resume.
        presenter.onPlayRequested()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), agent.userAgent)
        // Throws if the screen has no video URL.
        val videoUrl = screen.videoUrl!!
        val mediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl))
        val player = SimpleExoPlayer.Builder(requireContext()).build()
        player.prepare(mediaSource)

        player.addAnalyticsListener(object : AnalyticsListener {
            // Remembers whether playback was wanted when a seek began, so onSeekProcessed can
            // restore it; starts as true.
            private var resumeAfterSeek = true

            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                super.onIsPlayingChanged(eventTime, isPlaying)
                presenter.onPlayingChanged(isPlaying, eventTime.eventPlaybackPositionMs)
            }

            override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
                super.onSeekStarted(eventTime)
                // Read before playWhenReady is forced to false below; read afterwards, it would
                // always be false.
                resumeAfterSeek = player.playWhenReady
                // The presenter sees playback stop at the pre-seek position before the jump.
                presenter.onPlayingChanged(false, eventTime.eventPlaybackPositionMs)
                player.setPlayWhenReady(false)
            }

            override fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
                super.onSeekProcessed(eventTime)
                player.setPlayWhenReady(resumeAfterSeek)
            }
        })

        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Once onPause has run, isResumed is false and state changes reach no presenter
                // call.
                if (!isResumed) {
                    return
                }

                when (playbackState) {
                    // buffering
                    2 -> presenter.onBuffering(playbackPosition)

                    // ended
                    4 -> presenter.onComplete(Duration.millis(player.duration), playbackPosition)

                    // idle
                    1 -> presenter.onError(playbackPosition)

                }
            }
        })

        requireView().findViewById<PlayerView>(R.id.playerView).setPlayer(player)
        // Controls stay off until onResume enables them.
        requireView().findViewById<PlayerView>(R.id.playerView).setUseController(false)
    }

    override fun pause() {
        requireView().findViewById<PlayerView>(R.id.playerView).player!!.setPlayWhenReady(false)
    }

    companion object {
        fun newInstance(screen: OnboardingScreen): VideoOnboardingFragment {
            val fragment = VideoOnboardingFragment()
            // The screen goes in the arguments rather than a constructor parameter, because
            // Android recreates fragments through their no-argument constructor.
            fragment.arguments = createArguments(screen)
            return fragment
        }
    }
}

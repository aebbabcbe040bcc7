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
import g7.m_2
import model.OnboardingScreen
import org.joda.time.Duration
import p6.u_2
import x5.p0_2
import x5.y0_2
import y5.c_2

class VideoOnboardingFragment : OnboardingScreenFragment<VideoOnboardingView, VideoOnboardingPresenter>(), VideoOnboardingView {

    /**
     * Must be set before onViewCreated, which reads the user agent to build the data source.
     */
    lateinit var agent: AppUserAgent

    override fun play() {
        requireView().findViewById<PlayerView>(R.id.playerView).player!!.k(true)
    }

    override fun restart() {
        requireView().findViewById<PlayerView>(R.id.playerView).player!!.H(0)
    }

    override fun showError() {
        requireView().findViewById<TextView>(R.id.errorText).visibility = View.VISIBLE
    }

    override fun hideError() {
        requireView().findViewById<TextView>(R.id.errorText).visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.onboarding_video_screen_fragment, container, false)
        return view
    }

    override fun onDestroyView() {
        // The player is released before super.onDestroyView, while requireView() still returns the
        // view.
        requireView().findViewById<PlayerView>(R.id.playerView).player!!.release()
        super.onDestroyView()
    }

    private val playbackPosition: Long
        get() {
            return requireView().findViewById<PlayerView>(R.id.playerView).player!!.currentPosition
        }

    override fun onPause() {
        super.onPause()
        // The position is read and sent before B() is called on the player view.
        presenter.onPaused(playbackPosition)
        requireView().findViewById<PlayerView>(R.id.playerView).B()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated leaves the controller off. It is turned on here only after C() and w(),
        // before playback is requested.
        requireView().findViewById<PlayerView>(R.id.playerView).C()
        requireView().findViewById<PlayerView>(R.id.playerView).w()

        requireView().findViewById<PlayerView>(R.id.playerView).setUseController(true)

        presenter.onPlayRequested()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataSourceFactory = m_2(context, agent.getUserAgent())
        // A video screen must carry a URL; a null value throws here.
        val videoUrl = screen.videoUrl!!
        val mediaSource =
            u_2.a_2(dataSourceFactory)
                .a(Uri.parse(videoUrl))
        val player = y0_2.b_2(requireContext()).a()
        player.z0(mediaSource)

        player.t0(object : c_2 {
            override fun E(eventTime: c_2.a_2, isPlaying: Boolean) {
                super.E(eventTime, isPlaying)
                // These callbacks take the position from the event, while the state listener below
                // reads the player's current position.
                presenter.onPlayingChanged(isPlaying, eventTime.f)
            }

            override fun a(eventTime: c_2.a_2) {
                super.a(eventTime)
                presenter.onPlayingChanged(false, eventTime.f)
                player.k(false)
            }

            override fun q(eventTime: c_2.a_2) {
                super.q(eventTime)
                player.k(true)
            }
        })

        player.u(object : p0_2.a_2 {
            override fun I(playWhenReady: Boolean, playbackState: Int) {
                // Events arriving while the fragment is not resumed are dropped and reach no
                // presenter handler.
                if (!isResumed) {
                    return
                }

                // Any other state code is ignored.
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

        // The player is attached with the controller off; onResume enables it.
        requireView().findViewById<PlayerView>(R.id.playerView).setPlayer(player)
        requireView().findViewById<PlayerView>(R.id.playerView).setUseController(false)
    }

    override fun pause() {
        requireView().findViewById<PlayerView>(R.id.playerView).player!!.k(false)
    }

    companion object {
        fun newInstance(screen: OnboardingScreen): VideoOnboardingFragment {
            val fragment = VideoOnboardingFragment()
            fragment.arguments = argumentsFor(screen)
            return fragment
        }
    }
}

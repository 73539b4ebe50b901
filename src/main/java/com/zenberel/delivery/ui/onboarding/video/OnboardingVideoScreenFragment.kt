/*
 * Plays the onboarding screen's video and passes playback and lifecycle events to the presenter,
 * which answers through the view methods to pause, resume, rewind and show or hide the error text.
 * onViewCreated builds the player from the screen's video URL and adds two listeners. One reports
 * playing changes and player release with the event's position. The other turns buffering, ended
 * and idle states into presenter calls, but only while the fragment is resumed. The binding exists
 * only between onCreateView and onDestroyView, and the player is released before the binding is
 * cleared.
 */
package com.zenberel.delivery.ui.onboarding.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import com.zenberel.delivery.ui.onboarding.OnboardingScreenArgsHolder
import app.ui.binding.PlayerBinding2
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import org.joda.time.Duration
import ru.mibetec.base.ui.base.BaseMoxyFragment
import app.model.response.UserAgent

internal class OnboardingVideoScreenFragment : BaseMoxyFragment<OnboardingVideoScreenPresenter>(),
    OnboardingVideoScreenView, OnboardingScreenArgsHolder {

    @Inject
    lateinit var agent: UserAgent

    /**
     * Read lazily from the arguments bundle written by newInstance, so the arguments must be set
     * before the first access.
     */
    val onboardingScreen: OnboardingScreen by lazy { OnboardingScreenArgsHolder.readScreen(this) }

    override val presenter: OnboardingVideoScreenPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private var _binding: PlayerBinding2? = null

    /**
     * This non-null accessor throws outside the span between onCreateView and onDestroyView.
     */
    private val binding: PlayerBinding2
        get() = _binding!!

    /**
     * Reads the player attached in onViewCreated, so it throws if no player is attached yet.
     */
    private val playerPosition: Long
        get() = binding.playerView.player!!.currentPosition

    companion object {
        /**
         * The screen travels in the arguments bundle, so a fragment recreated by the system can
         * read it back through onboardingScreen.
         */
        fun newInstance(screen: OnboardingScreen): OnboardingVideoScreenFragment {
            val fragment = OnboardingVideoScreenFragment()
            fragment.arguments = OnboardingScreenArgsHolder.toBundle(screen)
            return fragment
        }
    }

    fun getPresenter2(): OnboardingVideoScreenPresenter {
        return presenter
    }

    override fun displayError() {
        binding.textView.isVisible = true
    }

    override fun hideError() {
        binding.textView.isVisible = false
    }

    override fun pausePlayback() {
        binding.playerView.player!!.playWhenReady = false
    }

    override fun resumePlayback() {
        binding.playerView.player!!.playWhenReady = true
    }

    override fun rewind() {
        binding.playerView.player!!.seekTo(0L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PlayerBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The player is released while the binding can still reach it. Release fires
        // onPlayerReleased, which reports a final not-playing state to the presenter.
        binding.playerView.player!!.release()
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // The position is captured before the view pauses, so the presenter records where watching
        // stopped.
        presenter.onPaused(playerPosition)
        binding.playerView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.playerView.onResume()
        binding.playerView.showController()

        // The controller is turned on only here, after onViewCreated turned it off.
        binding.playerView.useController = true
        presenter.onResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the injected agent, so injection must happen before onViewCreated.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), agent.userAgent)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(onboardingScreen.videoUrl!!))
        val player = ExoPlayer.Builder(requireContext()).build()
        player.setMediaSource(mediaSource)
        // prepare only loads the media. Playback starts when resumePlayback sets playWhenReady
        // from onResumed.
        player.prepare()
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                super.onIsPlayingChanged(eventTime, isPlaying)
                // Uses the position carried by the event rather than reading the player.
                presenter.onPlayingChanged(isPlaying, eventTime.currentPlaybackPositionMs)
            }

            override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
                super.onPlayerReleased(eventTime)
                presenter.onPlayingChanged(false, eventTime.currentPlaybackPositionMs)
            }
        })
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (!isResumed) {
                    // Ignore stray events while the view is not in resumed state.
                    return
                }
                // For example, ENDED with a 90000 ms video calls onComplete with
                // Duration.millis(90000) and the current position. IDLE is reported as an error,
                // and other states are ignored.
                when (playbackState) {
                    Player.STATE_BUFFERING -> presenter.onBuffering(playerPosition)
                    Player.STATE_ENDED -> presenter.onComplete(Duration.millis(player.duration), playerPosition)
                    Player.STATE_IDLE -> presenter.onError(playerPosition)
                    else -> Unit
                }
            }
        })
        binding.playerView.player = player
        // Controls stay disabled until the fragment is resumed.
        binding.playerView.useController = false
        binding.playerView.setShowNextButton(false)
        binding.playerView.setShowPreviousButton(false)

        binding.playerView.setShowNextButton(false)
    }
}

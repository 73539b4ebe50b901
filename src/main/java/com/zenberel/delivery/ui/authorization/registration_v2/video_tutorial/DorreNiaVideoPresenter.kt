/*
 * Tracks how a tutorial video is watched, for analytics and for the view. Player callbacks for
 * buffering, pause, error, play toggling and completion pass the current position into an
 * immutable PlayerState, which records the watched spans as intervals. Each assignment to that
 * state is logged by a delegate. Analytics events fire on first attach, once when progress passes
 * a quarter of the video, and on completion. showVideo hands the view the tutorial URI and user
 * agent.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial

import com.github.terrakok.cicerone.Router
import android.util.Log
import kotlin.properties.ObservableProperty
import app.model.response.UserAgent
import app.dorrenia.DorreNia
import app.res.StringResourceIds
import org.joda.time.Duration
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DorreNiaVideoCompletedEvent
import ru.mibetec.model.analytics.events.DorreNiaVideoFirstQuartile
import ru.mibetec.model.analytics.events.DorreNiaVideoOpenedEvent
import kotlin.reflect.KProperty

class DorreNiaVideoPresenter(
    private val dorreNiaProvider: DorreNia,
    private val userAgent: UserAgent,
    private val router: Router,
    private val strings: Strings,
) : BaseMoxyPresenter<TutorialVideoView>() {
    /**
     * Set once the first-quartile event is sent, so it is sent at most once per presenter
     * instance.
     */
    private var quarterWatchedSent = false

    private val initialState: PlayerState = PlayerState.Pending()
    /**
     * Every assignment runs afterChange, even when the new state equals the old one, so each
     * callback below logs the resulting state.
     */
    private var state: PlayerState by StateDelegate(initialState)

    private class StateDelegate(initialState: PlayerState):
        ObservableProperty<PlayerState>(initialState) {
        override fun afterChange(property: KProperty<*>, oldValue: PlayerState, newValue: PlayerState) {
            Log.v("PlayerState", newValue.toString())
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Analytics.trackEvent(DorreNiaVideoOpenedEvent.INSTANCE)
    }

    fun onBuffering(position: Long) {
        Log.v("PlayerState","buffering ${position}")
        // Buffering counts as not playing: from Playing this closes the open span at position and
        // yields Pending; from Pending or Finished the state is unchanged.
        state = state.updatePlayback(isPlaying = false, position)
    }

    fun onVideoCompleted(totalVideoDuration: Duration, position: Long) {
        // Once Finished, every later updatePlayback or finish returns the same Finished, so this
        // early return keeps the completed event to one send.
        if (state is PlayerState.Finished) {
            return
        }

        Log.v("PlayerState","complete ${position}")

        state = state.finish(position)
        Analytics.trackEvent(DorreNiaVideoCompletedEvent.INSTANCE)
    }

    fun onError(position: Long) {
        Log.v("PlayerState","error ${position}")
        state = state.updatePlayback(isPlaying = false, position)
        // The message stays shown until onPlayingChanged hides it.
        viewState.displayError(strings.getString(StringResourceIds.videoPlaybackError))
    }

    fun onProgress(position: Long, duration: Long) {
        // Zero or negative values are skipped, which also keeps duration / 4 meaningful. For
        // example, with duration 40000 the quarter mark is 10000: position 10000 sends nothing,
        // and 10001 sends the event.
        if (duration <= 0 || position <= 0) {
            return
        }

        // Reported once, when playback passes the first quarter of the video
        if (position > duration / 4 && !quarterWatchedSent) {
            Analytics.trackEvent(DorreNiaVideoFirstQuartile.INSTANCE)
            quarterWatchedSent = true
        }
    }

    fun onPlayingChanged(isPlaying: Boolean, position: Long) {
        Log.v("PlayerState","${isPlaying} ${position}")

        // Playing again while already Playing keeps the original start position, so repeated true
        // callbacks do not split the span.
        state = state.updatePlayback(isPlaying, position)
        viewState.hideError()
    }

    fun showVideo() {
        // tutorialUri is force-unwrapped, so a null URI throws here before the view is touched.
        viewState.initializeVideo(
            dorreNiaProvider.tutorialUri!!,
            userAgent.userAgent
        )
    }

    fun onPaused(position: Long) {
        // Closes any open span at position before telling the view to pause.
        state = state.updatePlayback(isPlaying = false, position)
        viewState.pausePlayback()
    }

    fun showNextStep() {
        viewState.resumePlayback()
    }
    /**
     * Leaves the screen through the router passed to the constructor.
     */
    fun goBack() = router.exit()
}

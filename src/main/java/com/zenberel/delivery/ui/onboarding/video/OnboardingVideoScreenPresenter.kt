/*
 * Keeps a PlaybackState in step with the fragment's playback callbacks and answers through the
 * view. Each callback replaces the state with the value returned by setPlaying or finish, and the
 * delegate logs every new value. On completion the presenter pauses and rewinds the view and
 * passes the watched and total durations to the onboarding presenter. On error it shows the error
 * text and removes this screen from the flow.
 */
package com.zenberel.delivery.ui.onboarding.video

import android.util.Log
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.joda.time.Duration
import ru.mibetec.base.ui.base.BaseMoxyPresenter

/**
 * Tracks how much of the video was watched through PlaybackState and reports the result, or a
 * failure, to the onboarding flow.
 */
class OnboardingVideoScreenPresenter(
    private val onboardingScreen: OnboardingScreen,
    private val onboardingPresenter: OnboardingPresenter,
) : BaseMoxyPresenter<OnboardingVideoScreenView>() {

    /**
     * The state starts as Pending, and every assignment goes through the delegate.
     */
    private var state by PlayerStateDelegate(PlaybackState.Pending())

    fun onBuffering(playerPositionMs: Long) {
        Log.v("PlayerState", "buffering $playerPositionMs")
        state = state.setPlaying(false, playerPositionMs)
    }

    fun onComplete(totalVideoDuration: Duration, playerPositionMs: Long) {
        Log.v("PlayerState", "complete $playerPositionMs")
        // The state is finished before watchedDuration reads it; pausing and rewinding leave
        // the video stopped at its start.
        state = state.finish(playerPositionMs)
        viewState.pausePlayback()
        viewState.rewind()
        // The watched time is read from the finished state, next to the player's total duration.
        onboardingPresenter.onVideoWatched(onboardingScreen, state.watchedDuration, totalVideoDuration)
    }

    fun onError(playerPosition: Long) {
        Log.v("PlayerState", "error $playerPosition")
        state = state.setPlaying(false, playerPosition)
        viewState.displayError()
        // A failed video takes its screen out of the onboarding flow.
        onboardingPresenter.removeVideoScreen(onboardingScreen)
    }

    fun onPlayingChanged(isPlaying: Boolean, playerPositionMs: Long) {
        Log.v("PlayerState", "$isPlaying $playerPositionMs")
        state = state.setPlaying(isPlaying, playerPositionMs)
        // Any playing change hides the error text, so an error shown by onError clears once the
        // player reports again.
        viewState.hideError()
    }

    fun onPaused(playerPositionMs: Long) {
        state = state.setPlaying(false, playerPositionMs)
        // The presenter records a stop before asking the view to clear playWhenReady.
        viewState.pausePlayback()
    }

    fun onResumed() {
        viewState.resumePlayback()
    }

    private class PlayerStateDelegate(
        initialValue: PlaybackState,
    ) : ObservableProperty<PlaybackState>(initialValue) {

        /**
         * Only logs the new value and never changes what was assigned.
         */
        override fun afterChange(property: KProperty<*>, oldValue: PlaybackState, newValue: PlaybackState) {
            Log.v("PlayerState", newValue.toString())
        }
    }
}

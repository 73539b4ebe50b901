/*
 * Drives an onboarding dialog: it keeps the screen the user is on, the set of video screens still
 * waiting to be watched, and the video watch records gathered so far. The view reports swipes
 * through showScreen, and child screens send button actions through handleAction. Video progress
 * comes in through onVideoWatched and removeVideoScreen, which unlock paging. finishOnboarding
 * logs the completed event, saves the onboarding and watch records, notifies the coordinator and
 * closes the view. currentScreen changes only in showScreen, so animateToScreen calls elsewhere
 * rely on the view calling showScreen back once the move happens.
 */
package com.zenberel.delivery.ui.onboarding

import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.model.onboarding.local.OnboardingLinkAction
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import onboarding.OnboardingVideoView
import org.joda.time.Duration
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OnboardingCompleted
import ru.mibetec.model.analytics.events.OnboardingNextSlideTap
import ru.mibetec.model.analytics.events.OnboardingPreviousSlideTap
import ru.mibetec.model.analytics.events.OnboardingStarted

class OnboardingPresenter(
    private val onboarding: Onboarding,
    private val provider: OnboardingProvider2,
    private val coordinator: OnboardingCallback?
) : BaseMoxyPresenter<OnboardingView2>() {

    /**
     * Holds at most one record per screen id, because onVideoWatched replaces any earlier entry
     * for the same screen.
     */
    private var videoWatchRecords = mutableListOf<OnboardingVideoView>()
    /**
     * Stays uninitialised when the onboarding has no screens; onFirstViewAttach checks for an
     * empty list before anything reads it.
     */
    private lateinit var currentScreen: OnboardingScreen

    init {
        onboarding.screens.firstOrNull()?.let { currentScreen = it }
    }

    /**
     * Video screens not yet watched or skipped; this initialiser runs after the init block above,
     * and entries are removed as videos finish, which unlocks the screen.
     */
    private var videoScreens = onboarding.screens.filter { it.type == OnboardingScreenType.VIDEO }.toHashSet()

    init {
        Analytics.trackEvent(OnboardingStarted(onboardingType = onboarding.displayLocation.value))
    }

    /**
     * Finds the current position with indexOf, so equal screens resolve to the first match; with 3
     * screens, index 1 gives screen 2 and index 2 gives null.
     */
    private fun nextScreen(): OnboardingScreen? {
        val currentScreenIndex = onboarding.screens.indexOf(currentScreen)
        val nextScreenIndex = if (currentScreenIndex < onboarding.screens.size - 1) currentScreenIndex + 1 else return null

        return onboarding.screens.get(nextScreenIndex)
    }

    /**
     * The close button shows only on the last screen, and only once that screen is not a video
     * still waiting to be watched.
     */
    private fun updateNextButton() {
        if (currentScreen == onboarding.screens.last()) {
            if (videoScreens.contains(currentScreen)) {
                viewState.hideCloseButton()
            } else {
                viewState.displayCloseButton()
            }
        } else {
            viewState.hideCloseButton()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val view = viewState
        // With no screens, the coordinator is told and the dialog closes, without the completed
        // event or any saving.
        if (onboarding.screens.isEmpty()) {
            coordinator?.handleOnboarding(onboarding)
            view.close()
        } else {
            view.displayOnboardingScreens(onboarding.screens)
            view.animateToScreen(currentScreen)
            // Paging stays locked on an unwatched video until onVideoWatched or removeVideoScreen
            // unlocks it.
            if (videoScreens.contains(currentScreen)) {
                view.lockScreen()
            }

            updateNextButton()
        }
    }

    fun onFinishClicked() {
        // Repeats the visibility rule from updateNextButton, so a stale tap cannot finish from an
        // earlier screen or an unwatched video.
        if (currentScreen == onboarding.screens.last() && !videoScreens.contains(currentScreen)) {
            finishOnboarding()
        }
    }

    /**
     * Saving comes before the coordinator callback and close, so the onboarding is stored before
     * control leaves the dialog.
     */
    fun finishOnboarding() {
        Analytics.trackEvent(OnboardingCompleted(onboardingType = onboarding.displayLocation.value))
        provider.saveOnboarding(onboarding)
        provider.markAllViewed(videoWatchRecords)
        coordinator?.handleOnboarding(onboarding)
        viewState.close()
    }

    fun handleAction(action: OnboardingLinkAction) {
        when (action) {
            is OnboardingLinkAction.ActionView -> {
                // Opening a link also moves on to the next screen
                viewState.openWebBrowser(action.url)
                // On the last screen this recursion ends in finishOnboarding rather than a move.
                handleAction(OnboardingLinkAction.UnknownAction)
            }
            OnboardingLinkAction.AvailableOrdersAction -> {
                viewState.openAvailableOrders()
                finishOnboarding()
            }
            OnboardingLinkAction.TimeSlotsAction -> {
                viewState.openTimeslots()
                finishOnboarding()
            }
            OnboardingLinkAction.UnknownAction -> {
                // This is the scenario to switch to the next screen
                val screen = nextScreen()
                if (screen != null) {
                    viewState.animateToScreen(screen)
                } else {
                    finishOnboarding()
                }
            }
        }
    }

    /**
     * Both indices are taken before currentScreen is replaced; moving from index 0 to 2 logs a
     * next-slide tap with index 2, and any non-forward move logs a previous-slide tap.
     */
    fun showScreen(screen: OnboardingScreen) {
        val prevIndex = onboarding.screens.indexOf(currentScreen)
        val currentIndex = onboarding.screens.indexOf(screen)

        if (currentScreen != screen) {
            currentScreen = screen
            updateNextButton()

            // Only a screen still in videoScreens locks paging, so going back to a watched video
            // leaves paging free.
            if (videoScreens.contains(screen)) {
                viewState.lockScreen()
            }

            if (currentScreen.type == OnboardingScreenType.VIDEO) {
                viewState.displayBlackBackground()
            } else {
                viewState.hideBlackBackground()
            }

            if (prevIndex < currentIndex) {
                Analytics.trackEvent(OnboardingNextSlideTap(onboardingType = onboarding.displayLocation.value, currentIndex))
            } else {
                Analytics.trackEvent(OnboardingPreviousSlideTap(onboardingType = onboarding.displayLocation.value, currentIndex))
            }
        }
    }

    fun removeVideoScreen(screen: OnboardingScreen) {
        videoScreens.remove(screen)
        viewState.unlockScreen()
        updateNextButton()
    }

    fun onVideoWatched(screen: OnboardingScreen, watchVideoDuration: Duration, totalVideoDuration: Duration) {
        // Drops any older record for this screen before adding the new one, so watching again
        // overwrites the durations rather than duplicating them.
        videoWatchRecords = videoWatchRecords.filter {
            it.id != screen.id
        }.toMutableList().also {
            it.add(OnboardingVideoView(screen.id, watchVideoDuration, totalVideoDuration))
        }
        videoScreens.remove(screen)
        viewState.unlockScreen()
        updateNextButton()
        val nextScreen = nextScreen()
        if (nextScreen != null) {
            viewState.animateToScreen(nextScreen)
        }
    }
}

/*
 * Presenter that keeps the root waiting page in step with the courier's approval status. On attach
 * it clears the authorization id, refreshes the waiting page, calls updateCourier once and then on
 * a 30-second interval, and subscribes to the waiting-page state stream. Each emitted state passes
 * through refreshDisplayedState on the main scheduler, which compares it with the cached last
 * state before touching the view. The cache is cleared on detach, so a reattached view is shown
 * the current state again. A manual refresh goes through onUpdateRequested, which turns failures
 * into a user-facing message.
 */
package com.zenberel.delivery.ui.waiting_page.root

import app.abtesting.AbTestingProvider2
import ru.mibetec.base.model.network.error.toApiError
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.WaitingPageDisplayed
import ru.mibetec.model.courier.CourierProvider
import app.context.AppSchedulers

class WaitingPageRootPresenter(
    private val manager: AuthorizationProvider,
    private val waitingPageProvider: WaitingPageService,
    private val courierProvider: CourierProvider,
    private val abTestingProvider: AbTestingProvider2,
    private val strings: Strings,
) : BasePresenter<WaitingPageRootView>() {

    /**
     * Last state handed to the view. It is null before the first emission and again after detach,
     * and since an emitted state is never null here, the next emission always passes the equality
     * check and is shown.
     */
    private var state: WaitingPageState? = null

    private fun refreshDisplayedState(newState: WaitingPageState) {
        // Drops repeated emissions of the same state so the view is not redrawn for nothing.
        if (state == newState) return
        // Going from banned to approved resets the provider instead of showing the new state
        if (state == WaitingPageState.BANNED && newState == WaitingPageState.APPROVED) {
            waitingPageProvider.resetWaitingPage()
            // The cached state stays BANNED on this path, so any later APPROVED emission takes
            // this branch again instead of being shown.
            view!!.openMainScreen()
            return
        }
        state = newState
        // The rejection-reasons A/B flag is read on every state change rather than cached, so a
        // changed flag takes effect at the next new state.
        view?.showState(newState, abTestingProvider.isWaitingPageRejectionReasonsEnabled)
    }

    override fun onViewDetached() {
        state = null
    }

    fun onUpdateRequested() {
        // Failures become one message: network errors get the network text and all others the
        // generic update-error text. doFinally hides the progress indicator after both success and
        // failure.
        courierProvider.updateCourier().observeCompletableOnMain()
            .doFinally { view?.setProgressVisible(false) }
            .subscribe(
                {},
                {
                    view?.showError(
                        strings.getString(
                            if (it?.toApiError()?.isNetworkError == true) StringResourceIds.networkErrorMessage
                            else StringResourceIds.updateErrorMessage
                        )
                    )
                }
            )
            .addDisposable()
    }

    override fun onViewAttached(view: WaitingPageRootView) {
        manager.clearAuthorizationId()
        waitingPageProvider.refresh()
        courierProvider.updateCourier()
        // interval does not emit at time zero, so the first repeated call comes 30 seconds after
        // attach, then at 60, 90 and so on. The subscription is kept with addDisposable.
        Observable.interval(30, TimeUnit.SECONDS).subscribeOn(AppSchedulers.ioBackgroundScheduler).observeObservableOnMain()
            .subscribe { courierProvider.updateCourier() }
            .addDisposable()

        // Switched to the main scheduler because refreshDisplayedState reads and writes the cached
        // state and calls the view.
        waitingPageProvider.observeWaitingPageState()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { refreshDisplayedState(it) }
            .addDisposable()
        Analytics.trackEvent(WaitingPageDisplayed.INSTANCE)
    }
}

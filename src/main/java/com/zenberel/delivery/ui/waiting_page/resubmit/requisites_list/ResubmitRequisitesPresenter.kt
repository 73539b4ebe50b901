/*
 * Drives a screen for resubmitting rejected requisites. On attach it streams rejected requisite
 * values from the waiting-page service into the view, refreshes and shows the status text for the
 * resubmit state, and keeps the form disabled until that refresh ends. The submit button's look
 * comes from two flags that both the requisite stream and submit() update. submit() sends the last
 * received list, holds a waiting-page lock while the request runs, and turns failures into
 * messages. Each subscription is disposed when the view detaches.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list

import app.context.AppSchedulers
import app.res.StringResourceIds
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.utils.buildErrorMessage
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.WaitingPageDocsSent
import ru.mibetec.model.analytics.events.WaitingPageSendDocsTap
import waiting.page.RequisiteValue
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import waiting.page.WaitingPageLock
import java.util.concurrent.TimeUnit

class ResubmitRequisitesPresenter(
    private val waitingPageProvider: WaitingPageService,
    private val strings: Strings
) : BaseMoxyPresenter<ResubmitRequisitesView>() {

    /**
     * True when no requisite in the latest emission is unfilled; an empty list also gives true,
     * because find returns null.
     */
    private var submitEnabled = false
    /**
     * Set while a submit request is running. It takes priority over submitEnabled when choosing
     * the button state.
     */
    private var submitInProgress = false
    /**
     * Latest emission from the rejected-requisites stream. submit() sends this list, so it is
     * empty until the first emission arrives.
     */
    private var requisites = emptyList<RequisiteValue<*, *>>()

    /**
     * PROGRESS wins over ENABLED, so with both flags true the button shows PROGRESS. With both
     * flags false it shows DISABLED.
     */
    private fun updateSubmitButton() {
        val state = when {
            submitInProgress -> ResubmitRequisitesView.SubmitButtonState.PROGRESS
            submitEnabled -> ResubmitRequisitesView.SubmitButtonState.ENABLED
            else -> ResubmitRequisitesView.SubmitButtonState.DISABLED
        }
        viewState.setSubmitButtonState(state)
    }

    override fun onViewAttached(view: ResubmitRequisitesView) {
        super.onViewAttached(view)

        // Monitor requisites changes
        waitingPageProvider.observeRejectedRequisites()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe {
                requisites = it
                // Each value's requisite is cast to Requisite, so a value holding another type
                // throws inside this subscriber.
                view.showRequisites(it.map { it.requisite as Requisite })
                // Enable submit button only if all requisites are entered
                submitEnabled = it.find { !it.isFilled } == null
                updateSubmitButton()
            }.disposeOnDetach()

        viewState.setProgressVisible(false)
        // The form stays disabled until the content refresh below completes.
        viewState.setFormEnabled(false)

        val state = WaitingPageState.RESUBMIT
        // The refresh is capped at 3 seconds. A timeout or any other error is swallowed by
        // onErrorComplete, so the form is enabled in every outcome. The transformer is given show
        // and hide callbacks for the progress indicator.
        waitingPageProvider.updateWaitingPageContent(state)
            .timeout(3, TimeUnit.SECONDS)
            .ignoreElement()
            .onErrorComplete()
            .observeCompletableOnMain()
            .compose(
                DelayedProgressCompletableTransformer(
                    { viewState.setProgressVisible(true) },
                    { viewState.setProgressVisible(false) }
                )
            )
            .subscribe { viewState.setFormEnabled(true) }
            .disposeOnDetach()

        waitingPageProvider.observeWaitingPageContent(state).observeObservableOnMain()
            .subscribe {
                // Falls back to the default waiting-page text when the content has no value or no
                // text.
                val text = it.value?.text ?: strings.getString(StringResourceIds.waitingPageDefaultText)
                viewState.showStatusMessage(text)
            }
            .disposeOnDetach()
    }

    fun submit() {
        Analytics.trackEvent(WaitingPageSendDocsTap.INSTANCE)
        // The keys are taken now, so the success event reports the list that was actually
        // submitted.
        val requisiteKeys = requisites.map { (it.requisite as Requisite).key }
        // The lock is set in doOnSubscribe and released in doFinally, which runs after it. The !!
        // depends on that order.
        var waitingPageLock: WaitingPageLock? = null

        waitingPageProvider.submitRequisites(requisites)
            .observeCompletableOnMain()
            .doOnSubscribe {
                submitInProgress = true
                updateSubmitButton()
                waitingPageLock = waitingPageProvider.acquireLock()
            }
            .doFinally {
                submitInProgress = false
                updateSubmitButton()
                waitingPageProvider.releaseLock(waitingPageLock!!)
            }
            .subscribe({
                Analytics.trackEvent(WaitingPageDocsSent(requisiteKeys))
                viewState.showSubmitSuccess()
            }, {
                // INVALID_PARAMETERS builds a message from the exception itself. VALUE_UNCHANGED
                // and the other codes map to fixed strings, and non-API errors fall back to the
                // generic submit-failure text.
                val text = if (it is ApiException) {
                    when (it.error.code) {
                        ApiErrorCode.INVALID_PARAMETERS ->
                            strings.buildErrorMessage(it, StringResourceIds.errorInvalidParameters)

                        ApiErrorCode.VALUE_UNCHANGED -> strings.getString(StringResourceIds.errorValueUnchanged)

                        else -> strings.getString(StringResourceIds.errorSubmitFailed)
                    }
                } else {
                    strings.getString(StringResourceIds.errorSubmitFailed)
                }
                viewState.showError(text)
            })
            .disposeOnDetach()
    }
}

/*
 * Keeps the latest list of rejected requisite values from WaitingPageService and maps it into list
 * items; this same list is what submit sends. onFirstAttach starts two subscriptions: one for the
 * rejected values, and one that refreshes and then follows the RESUBMIT page text. Edits are saved
 * to the service and not kept here, so the list changes only when the service emits again. Photos
 * and files are handed to the flow presenter to open their own screen. Every subscription lives in
 * one CompositeDisposable that is disposed in onCleared.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel

import app.context.AppSchedulers
import app.requisite.TextRequisiteValue
import app.res.StringResourceIds
import resources.R
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowPresenter
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel.ResubmitRequisitesV2ViewState.RequisiteItem
import com.zenberel.utils.buildErrorMessage
import io.reactivex.disposables.CompositeDisposable
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import waiting.page.RequisiteValue

/**
 * The new resubmit process: the rejected requisites as a list. Text ones are corrected in place,
 * photos and files on their rejection reasons screen; submit sends them all, as the older list does.
 */
class ResubmitRequisitesV2ViewModel(
    private val coordinator: WaitingPageFlowPresenter,
    private val courierProvider: CourierProvider,
    private val waitingPageProvider: WaitingPageService,
    private val strings: Strings,
) : ViewModel<ResubmitRequisitesV2ViewState, ResubmitRequisitesV2ViewModel.Effect>() {

    sealed interface Effect {
        data class ShowMessage(val message: String) : Effect
    }

    /**
     * Holds both observers and any running submit, so onCleared stops all of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * The last list emitted by the service; it stays empty until the first emission.
     */
    private var values = emptyList<RequisiteValue<*, *>>()

    /**
     * Until content arrives, the default text shows with a loading flag, and the submit button
     * starts disabled and idle.
     */
    override fun createInitialState() = ResubmitRequisitesV2ViewState(
        description = ResubmitRequisitesV2ViewState.ResubmitProcessDescription(
            title = strings.getString(StringResourceIds.waiting_page_title),
            isLoadingDescription = true,
            description = strings.getString(StringResourceIds.waitingPageDefaultText)
        ),
        rejectedRequisites = emptyList(),
        submitButtonState = ResubmitRequisitesV2ViewState.SubmitButtonState(strings.getString(R.string.submit), false, false)
    )

    override fun onFirstAttach() {
        // Each emission replaces values and rebuilds every item, so requisites that toItem drops
        // still count for the button and are still submitted.
        disposables.add(waitingPageProvider.observeRejectedRequisites()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { list ->
                values = list
                updateState {
                    // all is true for an empty list, so an empty emission enables the button.
                    copy(
                        rejectedRequisites = list.mapNotNull { toItem(it) },
                        submitButtonState = submitButtonState.copy(isEnabled = list.all { it.isFilled })
                    )
                }
            })
        // ignoreElement drops the refresh result and onErrorComplete swallows its error, so the
        // stored content is still observed after a failed refresh.
        disposables.add(waitingPageProvider.updateWaitingPageContent(WaitingPageState.RESUBMIT)
            .ignoreElement().onErrorComplete()
            .andThen(waitingPageProvider.observeWaitingPageContent(WaitingPageState.RESUBMIT))
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { content ->
                updateState {
                    // A null text keeps the current description, but the loading flag is cleared
                    // either way.
                    copy(description = description.copy(
                        isLoadingDescription = false,
                        description = content.value?.text ?: description.description
                    ))
                }
            })
    }

    /**
     * Only the first rejection reason becomes the subtitle, and it is null with no courier or no
     * reasons; text items do not use it.
     */
    private fun toItem(value: RequisiteValue<*, *>): RequisiteItem? {
        val reason = courierProvider.getCurrentCourier()?.requisiteRejectionReasons(value.requisite)?.firstOrNull()
        // Any requisite that is not text, photo or file maps to null and gets no row.
        return when (val requisite = value.requisite) {
            is TextRequisite -> RequisiteItem.TextRequisiteItem(
                requisite.key, strings.getString(requisite.hint), value.value as String?, requisite.inputType, requisite.mask, requisite.digits
            )
            is PhotoRequisite -> RequisiteItem.PhotoRequisiteItem(requisite.key, strings.getString(requisite.title), reason, value.isFilled)
            is FileRequisite -> RequisiteItem.FileRequisiteItem(requisite.key, strings.getString(requisite.title), reason, value.isFilled)
            else -> null
        }
    }

    /**
     * The key must be in values; first throws NoSuchElementException otherwise, including before
     * the first emission.
     */
    private fun requisite(key: String): Requisite = values.first { it.requisite.key == key }.requisite

    fun onTextChanged(key: String, text: String) {
        // The cast holds because only text rows call this method.
        waitingPageProvider.saveRequisite(TextRequisiteValue(requisite(key) as TextRequisite, text))
    }

    /** A photo or file opens its rejection reasons, where it is taken again. */
    fun onRequisiteClicked(key: String) {
        // The flow presenter opens the requisite's own screen.
        coordinator.openRequisiteScreen(requisite(key))
    }

    fun onSubmitClicked() {
        // The lock is taken before the request and is released in doFinally, whether the submit
        // succeeds or fails.
        val lock = waitingPageProvider.acquireLock()
        updateState { copy(submitButtonState = submitButtonState.copy(isSubmitting = true)) }
        // Sends values exactly as last emitted, including the ones that have no row.
        disposables.add(waitingPageProvider.submitRequisites(values)
            .observeOn(AppSchedulers.mainScheduler)
            .doFinally {
                // doFinally also runs when the subscription is disposed, so clearing the view
                // model mid-submit still releases the lock.
                waitingPageProvider.releaseLock(lock)
                updateState { copy(submitButtonState = submitButtonState.copy(isSubmitting = false)) }
            }
            .subscribe({
                // Success only shows a message; this screen does not navigate.
                sendEffect(Effect.ShowMessage(strings.getString(StringResourceIds.submitSuccessMessage)))
            }, {
                // VALUE_UNCHANGED gets a fixed text, INVALID_PARAMETERS is built from the
                // exception with a fallback string id, and any other error gets the generic
                // submit-failed text.
                val message = when {
                    it is ApiException && it.error.code == ApiErrorCode.VALUE_UNCHANGED -> strings.getString(StringResourceIds.errorValueUnchanged)
                    it is ApiException && it.error.code == ApiErrorCode.INVALID_PARAMETERS -> strings.buildErrorMessage(it, StringResourceIds.errorInvalidParameters)
                    else -> strings.getString(StringResourceIds.errorSubmitFailed)
                }
                sendEffect(Effect.ShowMessage(message))
            }))
    }

    override fun onCleared() {
        // Disposing also cancels a submit in flight.
        disposables.dispose()
    }
}

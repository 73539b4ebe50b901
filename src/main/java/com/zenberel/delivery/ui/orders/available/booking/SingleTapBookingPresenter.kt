/*
 * Loads booking times from the variants source, formats them as time strings for the view, and
 * turns a confirmed pick into a chat message. The variants list is the shared state: a successful
 * load fills it, the fetch checks it to skip reloading, and the confirm handler uses it to map the
 * picker index back to a DateTime. Title and button text are set once on first attach, while a
 * fetch is attempted on every attach.
 */
package com.zenberel.delivery.ui.orders.available.booking

import support.chat.ChatApi
import org.joda.time.DateTime
import app.res.StringResourceIds
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.singletapbooking.local.SingleTapVariantsSource

class SingleTapBookingPresenter(
    private val formatter: DateFormatter,
    private val chat: ChatApi,
    private val strings: Strings,
    private val singleTapBookingProvider: SingleTapVariantsSource
) : BaseMoxyPresenter<SingleTapBookingView>() {

    /**
     * Stays empty until a load returns times; an empty result leaves it empty, so the next attach
     * fetches again.
     */
    private var variants: List<DateTime> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.apply {
            showPrimaryTitle(strings.getString(StringResourceIds.bookingTitle))
            showAcceptButtonText(strings.getString(StringResourceIds.acceptButtonText))
        }
    }

    /**
     * Called on every attach, including after the view is recreated; the guard in
     * fetchAvailableVariants keeps this from reloading loaded data.
     */
    override fun onViewAttached(view: SingleTapBookingView) {
        fetchAvailableVariants()
    }

    private fun fetchAvailableVariants() {
        // Variants already loaded are not fetched again
        if (variants.isNotEmpty()) return

        viewState.showProgressState()
        singleTapBookingProvider
            .fetchAvailableVariants()
            .observeSingleOnMain()
            .subscribe(::onFetchSuccess, ::onFetchFailure)
            .disposeOnDestroy()
    }

    private fun onFetchFailure(e: Throwable) {
        Log.logErrorTagged("SingleTapBookingPresenter", "failed to load nice route times", e)
        // The variants list is left unchanged here, so a later attach retries the load.
        viewState.showFailureMessage(strings.getString(StringResourceIds.loadFailedMessage))
    }

    private fun onFetchSuccess(variants: List<DateTime>) {
        // The view's labels are built from this same list in the same order, which keeps picker
        // indexes aligned with the stored times.
        this.variants = variants
        if (variants.isNotEmpty()) {
            viewState.showAvailableVariants(variants.map { formatter.formatDateTime(DateTimeFormat.TIME, it) })
        } else {
            viewState.showFailureMessage(strings.getString(StringResourceIds.noVariantsMessage))
        }
    }

    fun onVariantSelected(position: Int) {
        // With three variants, a position of 3 or more throws instead of opening a conversation.
        if (position >= variants.size) {
            throw RuntimeException(
                "something went wrong. item#$position was selected for $variants"
            )
        }
        val formatTemplate: String = strings.getString(StringResourceIds.bookingMessageTemplate)
        val formattedTime = formatter.formatDateTime(DateTimeFormat.TIME, variants[position])
        // String.replace substitutes every "{until}" in the template; if the time formats as
        // "14:30", each placeholder becomes "14:30".
        val messageToSend = formatTemplate.replace("{until}", formattedTime)
        viewState.showNewConversation(chat, messageToSend)
    }
}

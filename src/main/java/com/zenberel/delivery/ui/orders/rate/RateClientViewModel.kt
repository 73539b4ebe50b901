/*
 * Drives the client-rating screen for one order. It watches the order from OrderDataSource, keeps
 * the user's unsent rating and comment, and rebuilds a whole RateClientViewState from these fields
 * after every change. Submitting posts a ClientRatingBody through ClientRatingApi and then asks
 * the data source to refresh the order, so the stream collected in onAttach delivers the rated
 * order and the screen turns read-only. One-off feedback goes out as Snack events. Until onAttach
 * has received an order, the screen stays read-only with no button.
 */
package com.zenberel.delivery.ui.orders.rate

import com.talledor.base.mvvm.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import network.rating.ClientRatingApi
import network.rating.ClientRatingBody
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order

class RateClientViewModel(
    private val ratingApi: ClientRatingApi,
    private val orderId: String,
    private val orderProviderContract: OrderDataSource,
    private val strings: Strings
) : ViewModel<RateClientViewState, RateClientViewModel.RateClientEvent>() {

    interface RateClientEvent {
        data class Snack(val message: String, val style: SnackbarPlus.Style) : RateClientEvent
    }

    private var currentOrder: Order? = null
    /**
     * 0 means no star chosen yet; submitRating refuses any value of 0 or below.
     */
    private var rating: Int = 0
    private var isSending = false
    private var comment: String = ""

    override fun createInitialState(): RateClientViewState = buildViewState()

    private fun buildViewState(): RateClientViewState {
        val isRatingMissing = isRatingMissing()

        return RateClientViewState(
            description = if (isRatingMissing) {
                strings.getString(StringResourceIds.rateClientDescriptionRated)
            } else {
                strings.getString(StringResourceIds.rateClientDescription)
            },
            isEditingAllowed = !isRatingMissing && !isSending,
            isSendingRating = isSending,
            rating = currentOrder?.givenClientRating ?: rating,
            comment = currentOrder?.givenClientComment ?: comment,
            hint = strings.getString(StringResourceIds.rateClientCommentHint),
            button = if (isRatingMissing) {
                null
            } else {
                RateClientViewState.Button(
                    enabled = !(isRatingMissing || isSending),
                    text = strings.getString(StringResourceIds.rateClientSubmit)
                )
            }
        )
    }

    // True while the order is not loaded yet or once it already has a rating or a comment.
    private fun isRatingMissing(): Boolean {
        return currentOrder?.run { givenClientRating != null || !givenClientComment.isNullOrBlank() }
            ?: true
    }

    override fun onAttach() {
        super.onAttach()
        launch {
            orderProviderContract.observeOrder(orderId)
                .observeObservableOnMain()
                .asFlow()
                .collect { order ->
                    currentOrder = order
                    // A refreshed order after a successful submit also arrives here and switches
                    // the screen to its rated form.
                    setState(buildViewState())
                }
        }
    }

    /**
     * The comment shown stays the order's stored one when present; this local value is what gets
     * sent.
     */
    fun setComment(comment: String) {
        this.comment = comment
        setState(buildViewState())
    }

    fun setRating(rating: Int) {
        this.rating = rating
        setState(buildViewState())
    }

    fun submitRating() {
        // Ignores repeat taps while a request is in flight; isSending turns true only once the
        // Completable is subscribed.
        if (isSending) {
            return
        }
        // E.g. submitting before setRating is ever called leaves rating at 0 and shows the
        // rating-required error instead of sending.
        if (rating <= 0) {
            sendEffect(
                RateClientEvent.Snack(
                    message = strings.getString(StringResourceIds.rateClientRatingRequired),
                    style = SnackbarPlus.Style.ERROR
                )
            )
            return
        }
        val body = ClientRatingBody(
            oid = orderId,
            rating = rating,
            comment = comment
        )
        launch {
            try {
                // The refresh runs only on completion, before the switch to the main thread;
                // doFinally clears the sending flag after success, error or disposal, so the state
                // is rebuilt either way.
                ratingApi.postClientRating(body)
                    .doOnComplete { orderProviderContract.refreshOrder(orderId) }
                    .observeCompletableOnMain()
                    .doOnSubscribe {
                        isSending = true
                        setState(buildViewState())
                    }
                    .doFinally {
                        isSending = false
                        setState(buildViewState())
                    }
                    .await()
                sendEffect(
                    RateClientEvent.Snack(
                        message = strings.getString(StringResourceIds.rateClientRatingSent),
                        style = SnackbarPlus.Style.SUCCESS
                    )
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine is not reported to the user as a
                // generic error.
                throw e
            } catch (e: Throwable) {
                sendEffect(
                    RateClientEvent.Snack(
                        message = strings.getString(StringResourceIds.genericError),
                        style = SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
    }
}

/*
 * Drives the popup that offers a courier a single order or an order batch. It turns the order data
 * into list items and shows them. It counts down the decision time on a 30 ms tick and sends
 * accept or reject requests through the provider. It switches between the info list and result or
 * confirmation dialogs. The State value, actionInProgress and timeExpired are shared between the
 * click handlers, the timer and the request callbacks, and all of them run on the main scheduler.
 * onViewAttached must run first, because it starts the timer and sets the display time that the
 * click guards use. dismiss closes the window and the notification.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan

import app.res.ColorIds
import app.res.StringResourceIds

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier
import com.zenberel.delivery.ui.order_popup.OrderPopupWindow

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds

import app.clock.Clock
import app.format.TemplateFormatter
import app.orderpopup.OrderPopupProvider
import app.context.AppSchedulers
import app.resources2.AnalyticsTracker
import contract.OrderPopupPresenter as OrderPopupContract
import contract.OrderPopupContractView as OrderPopupView
import app.ui.items.ActionButtonsItem
import app.ui.items.AddressItem
import popupitems.CollapsedItem
import popupitems.CourierInfoItem
import popupitems.DividerItem
import app.ui.items.IconifiedItem
import app.ui.items.MatterItem
import app.ui.items.PaymentItem
import popupitems.SpacerItem
import app.ui.items.TextItem

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPopupAcceptClicked
import ru.mibetec.model.analytics.events.OrderPopupAccepted
import ru.mibetec.model.analytics.events.OrderPopupDecisionTimeout
import ru.mibetec.model.analytics.events.OrderPopupRejectClicked
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

import courier.ban.RejectionBanStatus

/**
 * Takes everything it renders from the constructor arguments; colors supplies the route and
 * divider colors through getColor.
 */
class OrderPopupPresenter(
    private val courierProvider: CourierProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val orderPopup: OrderPopup,
    private val orderListItem: OrderListItem,
    private val orderPopupProvider: OrderPopupProvider,
    private val systemWindowManager: OrderPopupWindow,
    private val systemNotificationsManager: OrderPopupNotifier,
    private val notificationId: Int,
    private val clock: Clock,
    private val strings: Strings,
    private val colors: AnalyticsTracker,
    private val apiTemplateFormatterContract: TemplateFormatter
) : BasePresenter<OrderPopupView>(), OrderPopupContract {

    companion object {
        /**
         * Height passed to every SpacerItem between sections.
         */
        private const val DIVIDER_HEIGHT_DP = 8
    }

    /**
     * INFO means the item list is on screen; the other values match the dialog currently shown,
     * and onBackPressed branches on them.
     */
    private enum class State {
        INFO,
        REJECT_CONFIRMATION,
        REJECT_COMPLETE,
        ACCEPT_COMPLETE
    }

    /**
     * True from subscription until the accept or reject request terminates; it feeds isLoading on
     * the action item, blocks back presses and postpones the timeout dialog.
     */
    private var actionInProgress: Boolean = false
    /**
     * Set once the countdown reaches zero so a failing accept request can still show the timeout
     * result when it finishes.
     */
    private var timeExpired: Boolean = false
    private var state: State = State.INFO
    /**
     * Null until onViewAttached, so secondsSinceShown returns 0 and every click guard rejects
     * input before attach.
     */
    private var viewShownAt: DateTime? = null
    private var timerDisposable: Disposable? = null
    private var actionDisposable: Disposable? = null

    /**
     * Disposes the timer and request first so no tick or callback touches the view after its
     * window is closed; needs an attached view.
     */
    private fun dismiss() {
        onViewDetached()
        systemWindowManager.closeView(view!!.systemView)
        systemNotificationsManager.hide(notificationId)
    }

    private fun secondsSinceShown(): Int {
        // secondsBetween counts whole seconds, so 900 ms after display yields 0 and the one-second
        // click guards still block.
        return viewShownAt?.let { Seconds.secondsBetween(it, DateTime.now()).seconds } ?: 0
    }

    private fun isOnDemand(): Boolean {
        return orderPopup.type == OrderPopupType.ON_DEMAND
    }

    /**
     * Returns null for popups that are not on-demand or when no rating change is given; positive
     * values get an explicit plus, e.g. 3 becomes "+3", -2 stays "-2", 0 stays "0".
     */
    private fun formatRatingChange(rating: Int?): String? {
        if (!isOnDemand() || rating == null) {
            return null
        }

        return if (rating > 0) {
            "+$rating"
        } else {
            rating.toString()
        }
    }

    private fun formatBanDuration(): String {
        // Yields an empty string when there are no ban rules or no duration; otherwise the hour
        // count picks the one/few/many plural form.
        val banHours = orderPopup.rejectionBanRules?.duration?.hours
                ?: return ""

        return strings.getQuantityString(
            banHours,
            StringResourceIds.hoursOne,
            StringResourceIds.hoursFew,
            StringResourceIds.hoursMany
        )
    }

    /**
     * Builds the bottom action-button item; buildItems, every timer tick and
     * setSilentAndRefreshView call it, so it must stay cheap and depend only on current state.
     */
    private fun createViewState(): ActionButtonsItem {
        val totalTime = orderPopup.displayDuration.millis
        // Remaining time is displayStart plus displayDuration minus the injected clock's now, and
        // goes negative past the deadline; displayStart must be set or this throws.
        val millisRemaining = Duration(clock.now(), orderPopup.displayStart!!.plus(orderPopup.displayDuration)).millis
        // A single order always uses the "one" string, while a batch pluralises by its order
        // count.
        val ordersText = strings.formatWithMap(
            StringResourceIds.ordersActionTitle,
            when (orderListItem) {
                is Order -> mapOf(
                    "orders" to strings.getString(StringResourceIds.orderCountOne)
                )
                is OrderBatch -> mapOf(
                    "orders" to strings.getQuantityString(
                        orderListItem.orders.size,
                        StringResourceIds.orderCountOne,
                        StringResourceIds.orderCountFew,
                        StringResourceIds.orderCountMany
                    )
                )
                else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
            }
        )
        // The clip fraction is the elapsed share of the window, e.g. total 30000 ms with 12000 ms
        // left gives 18000/30000 = 0.6; once remaining is negative the ratio exceeds 1 and is
        // clamped to 1.
        return ActionButtonsItem(
            title = ordersText,
            isLoading = actionInProgress,
            millisRemaining = millisRemaining,
            primaryButtonClipPercent = ((totalTime - millisRemaining).toFloat() / totalTime).coerceIn(0f, 1f),
            rejectActivityComment = formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)?.let {
                // The reject comment appears only when formatRatingChange returns a value, which
                // means on-demand popups with a reject rating change.
                strings.formatWithPairs(StringResourceIds.ratingChange, "diff" to it)
            }
        )
    }

    /**
     * Item order is fixed: header, optional surge info, payment, addresses, divider block, client
     * name, contents, optional buyout, then the action item last.
     */
    private fun buildItems(): List<ListItem> {
        val items = mutableListOf<ListItem>()
        items.add(TextItem(
            text = when (orderListItem.orderListType) {
                OrderListItemType.ORDER -> strings.getString(StringResourceIds.orderHeader)
                OrderListItemType.BATCH -> strings.getString(StringResourceIds.batchHeader)
            }
        ))

        if (orderPopup.type == OrderPopupType.ON_DEMAND) {
            // The surge in the courier's region is shown only for on-demand popups and only when it is positive.
            courierProvider.courier?.earningsIncreasedPercent?.takeIf { it > 0 }?.let {
                items.add(CourierInfoItem(it, strings))
            }
        }

        // A batch has no points value, so the payment item gets a null bonus for it.
        val (guaranteedPaymentAmount, pointsAwarded) = when (orderListItem) {
            is Order -> orderListItem.onDemandCurrencyEarnings to orderListItem.onDemandPointsEarnings
            is OrderBatch -> orderListItem.paymentAmount to null
            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }
        items.add(
            PaymentItem.create(
                deliveryTotalPriceAmount = guaranteedPaymentAmount,
                bonusAmount = pointsAwarded,
                deliveryTimeSecs =  orderPopup.travelTimeToFirstAddress,
                currencyFormatUtils = currencyFormatUtils,
                strings = strings,
                acceptRatingDiff = formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderAccept)
            )
        )

        items.add(SpacerItem(DIVIDER_HEIGHT_DP))

        // Only the first and last addresses are shown in full, the middle ones are collapsed
        when (orderListItem) {
            is Order -> {
                // For an order, indices 0, 1 and the last point are shown in full, and index 2
                // becomes a collapsed row only when there are more than 3 points. With 5 points
                // this gives 0, 1, collapsed (pointCount 4), 4, and index 3 is skipped. With 3
                // points all three are shown.
                orderListItem.points.forEachIndexed { index, point ->
                    if (index == 0 || index == 1 || index == orderListItem.points.size - 1) {
                        items.add(AddressItem(
                            index = index,
                            order = orderListItem,
                            point = point,
                            strings = strings,
                            formatterContract = apiTemplateFormatterContract,
                            routeColor = colors.getColor(ColorIds.route)
                        ))
                    } else if (index == 2 && orderListItem.points.size > 3) {
                        items.add(CollapsedItem(
                            index = index,
                            pointCount = orderListItem.points.size - 1
                        ))
                    }
                }
            }

            is OrderBatch -> {
                // For a batch, only the first and last address points are shown, and index 1
                // collapses the middle when there are more than 2.
                orderListItem.addressPoints.forEachIndexed { index, addressPoint ->
                    if (index == 0 || index == orderListItem.addressPoints.size - 1) {
                        // Each batch address point is resolved to the first order point whose id
                        // it lists; first throws if no order point matches.
                        val pointsOfTheseOrders = orderListItem.orders.map { it.points }.flatten()
                        items.add(AddressItem(
                            index = index,
                            order = null,
                            point = pointsOfTheseOrders.first { addressPoint.addressIds.contains(it.id) },
                            strings = strings,
                            formatterContract = apiTemplateFormatterContract,
                            routeColor = colors.getColor(ColorIds.route)
                        ))
                    } else if (index == 1 && orderListItem.addressPoints.size > 2) {
                        items.add(CollapsedItem(
                            index = index,
                            pointCount = orderListItem.addressPoints.size - 1
                        ))
                    }
                }
            }

            else -> {}
        }

        // The spacer, divider and spacer sequence separates the route from the client details.
        items.add(SpacerItem(DIVIDER_HEIGHT_DP))
        items.add(DividerItem(colors.getColor(ColorIds.divider)))
        items.add(SpacerItem(DIVIDER_HEIGHT_DP))

        // A batch joins its distinct non-null client names, and with limit 3 a fourth name turns
        // the tail into "...", e.g. "A, B, C, ...".
        val publicClientName = when (orderListItem) {
            is Order -> orderListItem.publicClientName
            is OrderBatch -> orderListItem.orders.mapNotNull { it.publicClientName }.distinct().joinToString(", ", limit = 3)
            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }
        // Null or blank names add no row, which also covers a batch where no order has a name.
        if (!publicClientName.isNullOrBlank()) {
            items.add(IconifiedItem(icon = DetailIcon.PERSON, text = publicClientName))
        }

        items.add(MatterItem(orderListItem, strings))

        val buyoutAmount = when (orderListItem) {
            is Order -> orderListItem.buyoutAmount
            is OrderBatch -> orderListItem.buyoutAmount
            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
        }

        // Buyout is shown only when present and non-zero; the first occurrence of the formatted
        // amount inside the template is made bold.
        if (buyoutAmount != null && buyoutAmount.isNotZero()) {
            val sb = SpannableStringBuilder()
            val formatted = currencyFormatUtils.formatWithCurrency(buyoutAmount)
            sb.append(strings.formatString(StringResourceIds.buyoutAmount, formatted))
            val index = sb.indexOf(formatted)
            sb.setSpan(StyleSpan(Typeface.BOLD), index, index + formatted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The span-carrying builder is copied into an immutable SpannedString for the item.
            items.add(IconifiedItem(DetailIcon.CART, SpannedString(sb)))
        }

        items.add(SpacerItem(DIVIDER_HEIGHT_DP))
        items.add(createViewState())

        return items.toList()
    }

    /**
     * Accept runs the provider call with a 5 s timeout. Subscribing marks the action in progress,
     * completion stops the countdown so expiry cannot fire afterwards, and doFinally clears the
     * loading state. On error the timer keeps running unless it has already expired.
     */
    override fun onAcceptClicked() {
        // Clicks during the first second after display are ignored
        if (secondsSinceShown() < 1) return
        Log.logAssertTagged("OrderPopup", "Order popup accept clicked")
        Analytics.trackEvent(OrderPopupAcceptClicked.INSTANCE)

        actionDisposable = orderPopupProvider.accept(orderPopup)
            .timeout(5, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { setSilentAndRefreshView(true) }
            .doOnComplete { timerDisposable?.dispose() }
            .doFinally { setSilentAndRefreshView(false) }
            .subscribe({
                Analytics.trackEvent(OrderPopupAccepted.INSTANCE)
                showAcceptComplete()
            }, {
                Log.logErrorTagged("OrderPopup", "Failed to accept order", it)
                // Every failure vibrates; if the deadline passed during the request, onTimeExpired
                // skipped its dialog then, so it is replayed here.
                view!!.vibrate()
                if (timeExpired) {
                    // doFinally has not run yet inside the error callback, so the flag is cleared
                    // by hand or onTimeExpired would skip its dialog again.
                    actionInProgress = false
                    onTimeExpired()
                }
            })
    }

    /**
     * Restores the info list before accepting so the loading state appears on a visible action
     * item.
     */
    private fun returnToInfoAndAccept() {
        state = State.INFO
        view!!.showItems(buildItems())
        this.onAcceptClicked()
    }

    /**
     * Reject only opens the confirmation; the request is sent from its reject button.
     */
    override fun onRejectClicked() {
        if (secondsSinceShown() < 1) return
        Log.logAssertTagged("OrderPopup", "Order popup reject clicked")
        Analytics.trackEvent(OrderPopupRejectClicked.INSTANCE)
        showRejectConfirmation()
    }

    /**
     * Like returnToInfoAndAccept, it re-renders the list before the request starts.
     */
    private fun returnToInfoAndReject() {
        state = State.INFO
        view!!.showItems(buildItems())
        this.rejectOrder()
    }

    /**
     * Called by the timer tick at zero and by a failed accept after expiry; while a request runs,
     * the dialog is left to that request's callbacks.
     */
    private fun onTimeExpired() {
        Log.logAssertTagged("OrderPopup", "Order popup time expired")

        timeExpired = true
        if (actionInProgress.not()) {
            Analytics.trackEvent(OrderPopupDecisionTimeout.INSTANCE)
            // The ban is predicted locally: it applies when exactly one rejection remained before
            // the ban.
            showRejectComplete(RejectionBanStatus(
                    isCourierBanned = orderPopup.rejectionBanRules?.rejectionsUntilBan == 1
            ))
        }
    }

    /**
     * Back is ignored in the first second and during a request; from the list it acts like reject,
     * from the confirmation it returns to the list, and from a result dialog it closes the popup.
     */
    override fun onBackPressed() {
        if (secondsSinceShown() < 1) return
        Log.logAssertTagged("OrderPopup", "Order popup back clicked")
        if (actionInProgress) return
        when (state) {
            State.INFO -> {
                Analytics.trackEvent(OrderPopupRejectClicked.INSTANCE)
                showRejectConfirmation()
            }
            State.REJECT_CONFIRMATION -> {
                state = State.INFO
                view!!.showItems(buildItems())
            }
            State.REJECT_COMPLETE,
            State.ACCEPT_COMPLETE -> dismiss()
        }
    }

    /**
     * Reject uses the same timeout and loading hooks as accept; a successful reply carries the ban
     * status, and a failure falls back to the local ban prediction.
     */
    private fun rejectOrder(silent: Boolean = false) {
        actionDisposable = orderPopupProvider.reject(orderPopup)
            .timeout(5, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { setSilentAndRefreshView(true) }
            .doOnSuccess { timerDisposable?.dispose() }
            .doFinally { setSilentAndRefreshView(false) }
            .subscribe({
                if (!silent) {
                    // The emitted value is cast to a nullable status, and showRejectComplete
                    // treats null as not banned.
                    showRejectComplete(it as RejectionBanStatus?)
                }
            }, {
                Log.logErrorTagged("OrderPopup", "Failed to reject order", it)
                if (!silent) {
                    showRejectComplete(RejectionBanStatus(
                            isCourierBanned = orderPopup.rejectionBanRules?.rejectionsUntilBan == 1
                    ))
                }
            })
    }

    /**
     * Despite the parameter name, this sets actionInProgress and pushes a fresh action item so the
     * loading indicator follows the request.
     */
    private fun setSilentAndRefreshView(silent: Boolean) {
        actionInProgress = silent
        view!!.replaceItem(this.createViewState())
    }

    /**
     * Both buttons dismiss the popup; the negative one first opens order or batch details.
     */
    private fun showAcceptComplete() {
        state = State.ACCEPT_COMPLETE
        view!!.showDialog(OrderPopupDialog(
            icon = OrderPopupDialog.Icon.SUCCESS,
            title = when (orderListItem) {
                is Order ->strings.getString(StringResourceIds.orderAcceptedTitle)
                is OrderBatch -> strings.getString(StringResourceIds.batchAcceptedTitle)
                else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
            },
        message = strings.getString(StringResourceIds.acceptedDetails),
        negativeButton = OrderPopupDialog.Button(
                    title = when (orderListItem) {
                        is Order -> strings.getString(StringResourceIds.openOrder)
                        is OrderBatch -> strings.getString(StringResourceIds.openBatch)
                        else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                    },
        onClick = {
            when (orderListItem) {
                is Order -> view!!.showOrderDetails(orderListItem)
                is OrderBatch -> view!!.showOrderBatchDetails(orderListItem)
                else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
            }
            dismiss()
        }
        ),
        positiveButton = OrderPopupDialog.Button(
                    title = strings.getString(StringResourceIds.acceptedClose),
        onClick = { dismiss() }
        ),
        activityChangeComment = formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderAccept)?.let {
            strings.formatWithPairs(StringResourceIds.ratingChange, "diff" to it)
        }
        ))
    }

    /**
     * The message shows the ban duration when banned, otherwise the reject rating change, or none
     * for popups that are not on-demand.
     */
    private fun showRejectComplete(rejectionBanStatus: RejectionBanStatus?) {
        state = State.REJECT_COMPLETE
        view!!.showDialog(OrderPopupDialog(
                icon = OrderPopupDialog.Icon.WARNING,
                title = when (orderListItem) {
                    is Order -> strings.getString(StringResourceIds.orderRejectedTitle)
                    is OrderBatch -> strings.getString(StringResourceIds.batchRejectedTitle)
                    else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                },
                message = if (rejectionBanStatus?.isCourierBanned == true) {
                    strings.formatString(StringResourceIds.rejectedBanDetails, formatBanDuration())
                } else {
                    formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)?.let {
                        strings.formatWithPairs(StringResourceIds.rejectedRatingChange, "diff" to it)
                    }
                },
                negativeButton = null,
                positiveButton = OrderPopupDialog.Button(
                        title = strings.getString(StringResourceIds.rejectedClose),
                        onClick = { dismiss() }
                ),
                activityChangeComment = null
        ))
    }

    /**
     * The ban warning shows the duration and the rejections left after this one, e.g.
     * rejectionsUntilBan 3 shows "2"; with no ban rules there is no message.
     */
    private fun showRejectConfirmation() {
        state = State.REJECT_CONFIRMATION
        view!!.showDialog(OrderPopupDialog(
                icon = OrderPopupDialog.Icon.WARNING,
                title = strings.getString(StringResourceIds.rejectConfirmationTitle),
                message = orderPopup.rejectionBanRules?.let {
                    strings.formatString(
                            StringResourceIds.rejectConfirmationBanDetails,
                            formatBanDuration(),
                            (it.rejectionsUntilBan - 1).toString()
                    )
                },
                // Both buttons return to the order info before acting
                negativeButton = OrderPopupDialog.Button(
                        title = strings.getString(StringResourceIds.rejectConfirmationReject),
                        onClick = { returnToInfoAndReject() }
                ),
                positiveButton = OrderPopupDialog.Button(
                        title = when (orderListItem) {
                            is Order -> strings.getString(StringResourceIds.rejectConfirmationTakeOrder)
                            is OrderBatch -> strings.getString(StringResourceIds.rejectConfirmationTakeBatch)
                            else -> throw IllegalStateException("Unexpected class: ${orderListItem.javaClass.simpleName}")
                        },
                        onClick = { returnToInfoAndAccept() }
                ),
                activityChangeComment = formatRatingChange(orderListItem.taxiModeActivityRatingChangeOrderReject)?.let {
                    strings.formatWithPairs(StringResourceIds.ratingChange, "diff" to it)
                }
        ))
    }

    /**
     * Records the display time for the click guards, renders the list, and starts a 30 ms tick
     * with no initial delay that refreshes the action item.
     */
    override fun onViewAttached(view: OrderPopupView) {
        Log.logAssertTagged("OrderPopup", "Order popup displayed")
        viewShownAt = DateTime.now()

        view.showItems(buildItems())

        timerDisposable = Observable.interval(0, 30, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe {
                    val item = createViewState()
                    // At zero or below the tick reports expiry once and disposes itself, so
                    // onTimeExpired is not repeated on later ticks.
                    if (item.millisRemaining <= 0) {
                        onTimeExpired()
                        timerDisposable?.dispose()
                    } else {
                        // Uses the attached view captured by the lambda rather than the
                        // presenter's view property.
                        view.replaceItem(item)
                    }
                }
    }

    /**
     * Re-lays out the system window around the same view after rotation.
     */
    override fun onOrientationChanged() {
        systemWindowManager.updateViewLayout(view!!.systemView)
    }

    /**
     * Public entry that hands the view to BasePresenter.attachView.
     */
    fun bindView(view: OrderPopupView) {
        attachView(view)
    }

    /**
     * Also called from dismiss; disposing the timer here ends the countdown, and disposing the
     * request drops any pending callbacks.
     */
    override fun onViewDetached() {
        timerDisposable?.dispose()
        actionDisposable?.dispose()
    }

}

/*
 * Lets the user pick a check-in issue for one point of an order, then either report a failed
 * delivery or open a further screen for that issue. Construction loads the order synchronously and
 * finds the point whose id equals addressId. onFirstViewAttach sets the fixed texts and calls
 * loadIssues, which fetches the issues for that point. setSelectedIssue stores the choice that
 * onContinueClick later reads: an issue with no allowedFields is submitted through failDelivery,
 * and one with fields goes to the screen built by CheckInIssueFactory. Both streams observe on the
 * main scheduler and are disposed when the presenter is destroyed.
 */
package ru.mibetec.ui.checkin_issues

import com.github.terrakok.cicerone.Router
import android.location.Location
import app.context.AppSchedulers
import checkin.domain.CheckInError
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.fail_delivery.local.CheckinIssue
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.order_batch.OrderBatchRepository

class CheckInIssuesPresenter(
    orderId: String,
    addressId: String,
    location: Location?,
    private val failedDeliveryProvider: FailDeliveryService,
    orderProvider: OrderDataSource,
    orderBatchProvider: OrderBatchRepository,
    private val router: Router,
    private val checkInIssuesScreenFactory: CheckInIssueFactory,
    private val strings: Strings
) : BaseMoxyPresenter<CheckinIssuesView>() {
    /**
     * Constructor values copied in the init block, since order and point need them before the
     * presenter is used.
     */
    private val orderId: String
    private val addressId: String
    private val location: Location?
    private var selectedIssue: CheckinIssue? = null
    /**
     * Last successfully loaded list; stays null until the first load succeeds.
     */
    private var issues: List<CheckinIssue>? = null
    private val order: Order
    private val point: Point
    /**
     * Reports the chosen issue for this order and address, passing null for the three trailing
     * arguments; on success the screen closes through router.exit(), and on failure the error is
     * turned into a message.
     */
    private fun failDelivery(issue: CheckinIssue) {
        failedDeliveryProvider.failDelivery(
            orderId, addressId,
            issue,
            location,
            null,
            null,
            null
        )
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { viewState.lockInput() }
            .doAfterTerminate { viewState.unlockInput() }
            .compose(
                DelayedProgressCompletableTransformer(
                    {
                        // Show action given to the transformer; the second lambda reverses it by
                        // re-enabling the button and hiding the progress.
                        viewState.disableSubmitButton()
                        viewState.showSubmitProgress()
                    },
                    {
                        viewState.enableSubmitButton()
                        viewState.hideSubmitProgress()
                    }
                )
            )
            .subscribe({ router.exit() })
            { throwable ->
                val error = ((throwable as? FailDeliveryException)?.error ?: CheckInError.UnknownError)
                // A throwable that is not a FailDeliveryException, or one whose error is null,
                // counts as UnknownError; for example, a plain IOException ends in the generic
                // "try again later" branch.
                val title = strings.getString(R.string.checkin_issue_error_title)
                when {
                    // UnknownError and every GenericError share the same generic description.
                    error == CheckInError.UnknownError || error is CheckInError.GenericError -> {
                        viewState.showSubmitError(
                            error,
                            title,
                            strings.getString(R.string.generic_try_again_later)
                        )
                    }
                    error == CheckInError.DeliveryBlockedError -> {
                        viewState.showSubmitError(
                            error,
                            title,
                            strings.getString(R.string.checkin_error_blocked_desc)
                        )
                    }
                    error == CheckInError.AddressNotFoundError -> {
                        viewState.showSubmitError(
                            error,
                            title,
                            strings.getString(R.string.checkin_error_address_not_found)
                        )
                    }
                }
            }
            .disposeOnDestroy()
    }

    /**
     * Shows the loading indicator only while the request runs; on failure the list is hidden and
     * the user can retry through onRetryClick.
     */
    private fun loadIssues() {
        failedDeliveryProvider.loadCheckinIssues(point)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { viewState.setLoadingVisible(true) }
            .doAfterTerminate { viewState.setLoadingVisible(false) }
            .subscribe(
                { issues ->
                    this.issues = issues
                    viewState.showCheckinIssues(this.issues!!)
                    // Reapplies the stored selection after each load, so a choice made before a
                    // retry is shown again.
                    viewState.selectCheckInIssue(selectedIssue)
                },
                { viewState.hideCheckinIssues() })
            .disposeOnDestroy()
    }

    fun goBack() {
        router.exit()
    }

    fun setSelectedIssue(issue: CheckinIssue?) {
        selectedIssue = issue
        // A null issue or one with empty allowedFields falls back to the screen title as the
        // button label.
        if (selectedIssue?.allowedFields?.isNotEmpty() == true) {
            viewState.setSubmitButtonTitle(strings.getString(R.string.checkin_issue_check_btn))
        } else {
            viewState.setSubmitButtonTitle(strings.getString(R.string.checkin_issue_title))
        }
    }

    /**
     * Closes the screen only for blocked delivery or an unknown address; any other error leaves it
     * open so the user can submit again.
     */
    fun handleErrorExit(error: CheckInError) {
        if (error == CheckInError.DeliveryBlockedError ||
            error == CheckInError.AddressNotFoundError
        ) {
            router.exit()
        }
    }

    fun onContinueClick() {
        val issue = selectedIssue
        if (issue == null) {
            viewState.showNothingSelectedError()
        } else {
            // Only issues without extra fields are reported directly; the others need more input
            // on the next screen, which gets the same order, address and location.
            if (issue.allowedFields.isEmpty()) {
                failDelivery(issue)
            } else {
                router.navigateTo(checkInIssuesScreenFactory.create(orderId, addressId, issue, location))
            }
        }
    }

    fun onRetryClick() {
        loadIssues()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTitle(strings.getString(R.string.checkin_issue_title))
        viewState.setWarning(
            strings.getString(R.string.checkin_issue_btn_warning_title),
            strings.getString(R.string.checkin_issue_btn_warning_desc)
        )
        viewState.setSubmitButtonTitle(strings.getString(R.string.checkin_issue_title))
        loadIssues()
    }

    init {
        // blockingGet holds the constructing thread until the order is emitted.
        order = orderProvider.getOrder(orderId).blockingGet()
        // addressId must match one of the order's points; otherwise the non-null assertion throws
        // and the presenter is never built.
        point = order.points.find { it.id == addressId }!!
        this.orderId = orderId
        this.addressId = addressId
        this.location = location
    }
}

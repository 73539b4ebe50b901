/*
 * Drives the contract details screen as a Moxy presenter. On each attach it subscribes to the
 * contract state stream, starts a refresh, listens for important contract notifications and
 * registers a push callback that is removed on detach. Each Loaded state is kept in
 * lastContractResult and mapped into list items together with any loaded onboarding and the
 * pendingRefresh flag. It also starts a one-time onboarding fetch that re-renders the same
 * contract when it arrives. User actions confirm arrival, request and accept contract
 * cancellation, or navigate through router with screens from screenFactory. Refreshes never
 * overlap because isContractUpdating gates them and drives the progress view.
 */
package com.zenberel.delivery.ui.contract.details

import com.github.terrakok.cicerone.Router
import android.os.Handler
import app.context.AppSchedulers
import app.res.StringResourceIds
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.ContractState as ContractResult
import com.zenberel.delivery.model.contract.manualassign.ManualAssignProvider2
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.contract.model.entity.ImportantContractNotification
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.CancellationConfirmationMessageSpec
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import network.errors.ApiErrorAction as SetArrivedAtStartPointResult
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import contracts.ContractId
import io.reactivex.disposables.Disposable

class RouteDetailsPresenter(
    private val contractProvider: ContractProvider,
    private val timeslotProvider: TimeSlotManager,
    private val strings: Strings,
    private val manualAssignProvider: ManualAssignProvider2,
    private val mapper: ContractDetailsItemMapper,
    private val onboardingProvider: OnboardingProvider2,
    private val mainThreadHandler: Handler,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val screenFactory: RouteDetailsNavigation,
    private val router: Router,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<ContractDetailsView>() {

    companion object {
        private const val TAG = "RouteDetailsPresenter"
    }

    /**
     * Every assignment, even one that leaves the value unchanged, goes to showProgressView.
     * Setting it true before a refresh and false in doFinally therefore brackets the progress
     * indicator.
     */
    private var isContractUpdating: Boolean by Delegates.observable(false) { _, _, new ->
        viewState.showProgressView(new)
    }

    /**
     * Set from the contract state stream. Each Loaded value re-renders and may start the
     * onboarding fetch; other states only replace the value, which onCancellationWarningRequested
     * later checks.
     */
    private var lastContractResult: ContractResult by Delegates.observable(ContractResult.Empty) { _, _, new ->
        if (new is ContractResult.Loaded) {
            renderContract(new.contract)
            startOnboardingPreload(new.contract)
        }
    }

    private var onboarding: Onboarding? = null

    private var preloadDisposable: Disposable? = null

    /**
     * Passed to the mapper on each render, so a change made through setPendingRefresh shows only
     * at the next render.
     */
    private var pendingRefresh = false

    /**
     * Only the long-idle cancellation push triggers a refresh. It is posted to the main thread
     * because updateContract touches the view and the in-progress flag. Every push, matching or
     * not, gets NO_ACTION back.
     */
    private val pushHandler: GlobalPushHandlerContract.PushCallback = object : GlobalPushHandlerContract.PushCallback {
        override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            if (pushNotification.type == NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE) {
                mainThreadHandler.post {
                    updateContract()
                }
            }
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    /**
     * Holds the important notification currently shown; while it is non-null, later notifications
     * are ignored until releaseRoute clears it.
     */
    private var routeData: ImportantContractNotification? = null

    /**
     * Errors are folded into the Unknown action, so the user sees the generic unknown-error text,
     * and then the exception is logged.
     */
    private fun onArrivalFailure(e: Throwable) {
        onArrivalSuccess(SetArrivedAtStartPointResult.Unknown)
        LogUtils.logException(e)
    }

    private fun onArrivalSuccess(action: SetArrivedAtStartPointResult) {
        // Only ManualAssignDisabled maps to no message and leads to showArrivalSuccess. Every
        // other action shows its string as a failure, e.g. NetworkError shows
        // arrival_error_network.
        val message = when (action) {
            is SetArrivedAtStartPointResult.NoActiveContract -> StringResourceIds.arrival_error_no_active_contract
            is SetArrivedAtStartPointResult.UnableToPerform -> StringResourceIds.arrival_error_unable_to_perform
            is SetArrivedAtStartPointResult.ManualAssignDisabled -> null
            is SetArrivedAtStartPointResult.NetworkError -> StringResourceIds.arrival_error_network
            is SetArrivedAtStartPointResult.Unknown -> StringResourceIds.error_unknown
        }
        if (message == null) {
            viewState.showArrivalSuccess()
        } else {
            viewState.showArrivalFailure(strings.getString(message))
        }
    }

    private fun handleImportantNotification(notification: ImportantContractNotification) {
        if (routeData == null) {
            routeData = notification
            viewState.showImportantNotification(notification.message)
        }
    }

    private fun renderContract(contract: DetailedContract) {
        viewState.showContractDetails(mapper.buildItems(contract, onboarding, pendingRefresh))
    }

    /**
     * Runs at most one fetch per presenter: once onboarding is set or a subscription exists, later
     * Loaded states skip it, even if that fetch failed. On success the same contract is rendered
     * again so the mapper can include the onboarding.
     */
    private fun startOnboardingPreload(contract: DetailedContract) {
        if (onboarding != null || preloadDisposable != null) return

        preloadDisposable = onboardingProvider
            .fetchNonViewedOnboarding(OnboardingDisplayLocation.AfterContract(contract.timeSlotId), true)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe(
                {
                    onboarding = it
                    renderContract(contract)
                },
                { error ->
                    Log.logError("Failed to load contract onboarding", error)
                }
            )
    }

    private fun subscribeForRoute() {
        // An error ends this subscription, so no further states arrive until the next attach
        // subscribes again.
        val d = contractProvider.observeContractState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // запоминаем последний результат запроса
                    lastContractResult = it
                },
                {
                    Log.logErrorTagged(TAG, "error updating contract", it)
                    viewState.showMessage(
                        strings.getString(StringResourceIds.error_title),
                        strings.getString(StringResourceIds.error_unknown)
                    )
                }
            )
        disposeOnDetach(d)
    }

    /**
     * The flag drops repeat calls while a refresh is in flight, e.g. a push arriving during the
     * attach-time refresh is ignored. This method reads no result; the screen is redrawn only from
     * lastContractResult updates.
     */
    private fun updateContract() {
        if (isContractUpdating) return
        isContractUpdating = true
        val request = contractProvider.refreshContracts()
        // doFinally clears the flag after completion or error, so a failed refresh does not block
        // onRetryUpdate.
        val d = request
            .observeCompletableOnMain()
            .doFinally { isContractUpdating = false }
            .subscribe(
                {},
                {
                    // A non-ApiException, or one without codes, makes the safe-call chain yield
                    // null, so == true fails and the generic branch logs and shows the unknown
                    // error.
                    val apiException = it as? ApiException
                    if (apiException?.error?.codes?.contains(ApiErrorCode.NETWORK_ERROR) == true) {
                        viewState.showConnectionError()
                    } else {
                        Log.logErrorTagged(TAG, "failure after contract update", it)
                        viewState.showMessage(
                            strings.getString(StringResourceIds.error_title),
                            strings.getString(StringResourceIds.error_unknown)
                        )
                    }
                }
            )
        disposeOnDetach(d)
    }

    /**
     * Requests a location fix in the background; both success and error are ignored and nothing
     * reaches the view.
     */
    private fun updateCourierLocation() {
        val d = locationTrackingProvider.acquireCurrentLocation().subscribe(
            {},
            {}
        )

        verifyDisposable(d)
    }

    fun onAddPointClicked() {
        // The location request is started, not awaited, before navigating.
        updateCourierLocation()
        router.navigateTo(screenFactory.openAddContractPoint())
    }

    override fun onViewAttached(view: ContractDetailsView) {
        super.onViewAttached(view)
        // The state stream is subscribed before the refresh starts, and the refresh's own
        // callbacks render nothing.
        subscribeForRoute()
        updateContract()
        disposeOnDetach(
            contractProvider.observeImportantNotification()
                .observeObservableOnMain()
                .subscribe { event ->
                    event.value?.let { handleImportantNotification(it) }
                }
        )

        // Paired with removeCallback in onViewDetached, so pushes trigger refreshes only while a
        // view is attached.
        globalPushHandler.addCallback(pushHandler)
    }

    fun onConfirmArrivalPressed() {
        disposeOnDetach(
            manualAssignProvider.loadContracts()
                .observeSingleOnMain()
                .subscribe(
                    { onArrivalSuccess(it) },
                    { onArrivalFailure(it) }
                )
        )

    }

    /**
     * Takes the raw Long that showCancellationWarning received and wraps it in ContractId again.
     */
    fun onContractCancellationAcceptClicked(contractId: Long) {
        disposeOnDetach(
            contractProvider.cancelContract(ContractId(contractId))
                .observeCompletableOnMain()
                .subscribe(
                    {
                        // After a successful cancel, the contract and courier data are refreshed
                        // before the confirmation message is shown.
                        contractProvider.invalidateContract()
                        courierProvider.updateCourier()
                        viewState.showMessage(
                            strings.getString(StringResourceIds.contract_cancelled_title),
                            strings.getString(StringResourceIds.contract_cancelled_message)
                        )
                    },
                    {
                        // Same network-error split as updateContract, but nothing is logged here.
                        val apiException = it as? ApiException
                        if (apiException?.error?.codes?.contains(ApiErrorCode.NETWORK_ERROR) == true) {
                            viewState.showConnectionError()
                        } else {
                            viewState.showMessage(
                                strings.getString(StringResourceIds.error_title),
                                strings.getString(StringResourceIds.error_unknown)
                            )
                        }
                    }
                )
        )
    }

    fun onCancellationWarningRequested(contractId: ContractId) {
        val entityResult = lastContractResult
        // Throws IllegalStateException unless the last stream value was Loaded, so the warning may
        // be requested only after contract details have arrived.
        check(entityResult is ContractResult.Loaded) { "should not be called when entity is null" }

        val contract = entityResult.contract
        // The loaded contract's start time and fee fields build the message; the contractId
        // argument is only passed back to the view as its raw value.
        val definition = CancellationConfirmationMessageSpec(
            contract.startedDatetime,
            contract.abandonFeeApplyStart,
            contract.contractAbandonFee,
            contract.contractLateAbandonFee,
            contract.isChargeAbandonFeeAsLate
        )

        viewState.showCancellationWarning(timeslotProvider.getErrorMessage(definition).create(strings), contractId.value)
    }

    override fun onViewDetached(view: ContractDetailsView) {
        super.onViewDetached(view)
        globalPushHandler.removeCallback(pushHandler)
    }

    fun onTariffDetailsClicked(details: FullTariffDetails) {
        router.navigateTo(screenFactory.openTariffDetails(details))
    }

    fun setPendingRefresh(value: Boolean) {
        pendingRefresh = value
    }

    /**
     * Marks the held notification as shown before clearing it, which lets the next important
     * notification be displayed.
     */
    fun releaseRoute() {
        routeData?.let {
            contractProvider.markNotificationShown(it)
        }
        routeData = null
    }

    fun onRetryUpdate() {
        updateContract()
    }

    fun onManualAssignClicked() {
        router.navigateTo(screenFactory.openManualAssign())
    }

    fun onOnboardingClicked() {
        // Precondition: onboarding must have loaded, because a null here throws
        // NullPointerException.
        router.navigateTo(screenFactory.openOnboarding(onboarding!!))
    }

    fun onLinkClicked(url: String) {
        router.navigateTo(
            screenFactory.openWebPage(
                url,
                strings.getString(StringResourceIds.contact_title),
                strings.getString(StringResourceIds.error_title)
            )
        )
    }
}

/*
 * Drives the main screen as a store: user taps, push notifications, stream updates and lifecycle
 * steps all become Event values passed to dispatch, and the reducer, executor and mapper handed to
 * the base Store do the rest. onCreate clears the authorization id, subscribes to bonus state,
 * marks the app launch and asks for partner requests. Each onAttach dispatches Started with fresh
 * provider snapshots, replays the one-shot launch inputs once, then collects courier, config,
 * contract, active-item and unread-count streams. The push callback and the bonus subscription are
 * set up on attach and removed on detach, and a partner fetch requested while detached waits for
 * the next attach.
 */
package com.zenberel.delivery.ui.main.store

import app.background.BackgroundStatusProvider
import support.chat.ChatApi
import app.clock.Clock
import com.talledor.base.tea.Executor2
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Store
import com.talledor.base.tea.Mapper
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.info_popup.local.InfoPopup
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.onboarding.OnboardingCallback
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.flow.store.ProfileFlowStoreListener
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.rx2.asFlow
import org.joda.time.DateTime
import org.joda.time.Duration
import app.partner.PartnerRequest
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.order_list.ActiveItem
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.partner.PartnerRequestProvider

/**
 * The four var parameters are one-shot launch inputs. initialPath and notification go into Started
 * on the first attach and are then nulled. pendingMessage and workingHintPending each produce one
 * dispatch and are then cleared, so a later detach and reattach does not replay them.
 */
class MainStore(
    reducer: Reducer,
    executor: Executor2,
    stateMapper: Mapper<*, *>,
    runtime: Store.Runtime,
    private var initialPath: String?,
    private var notification: Notification?,
    private var pendingMessage: String?,
    private var workingHintPending: Boolean,
    private val manager: AuthorizationProvider,
    private val courierProvider: CourierProvider,
    private val appConfigProvider: AppConfigRepository,
    private val contractProvider: ContractProvider,
    private val orderListItemsProvider: OrderListItemsContract,
    private val chat: ChatApi,
    internal val waitingPageProvider: WaitingPageService,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val bonusProvider: BonusProvider,
    private val courierActivityProvider: CourierActivityProvider,
    private val backgroundStatusProvider: BackgroundStatusProvider,
    internal val clock: Clock,
    internal val partnerRequestProvider: PartnerRequestProvider,
) : Store(reducer, executor, stateMapper, runtime),
    OnboardingCallback,
    ProfileFlowStoreListener {

    /**
     * Added to globalPushHandler in onAttach and removed in onDetach, so pushes only reach this
     * store while it is attached. The returned Action tells the handler what to do with the push
     * after this callback has seen it.
     */
    private val globalPushListener = object : GlobalPushHandlerContract.PushCallback {
        override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            return when (pushNotification.type) {
                NotificationType.COURIER_RATING_NOTIFICATION -> {
                    val message = pushNotification.body
                    // A blank or null body dispatches nothing, but the branch still returns
                    // THROW_AWAY, so a rating push is handed back as THROW_AWAY whether or not it
                    // had text.
                    if (!message.isNullOrBlank()) {
                        dispatch(Event.RatingChangedNotification(message))
                    }

                    GlobalPushHandlerContract.Action.THROW_AWAY
                }
                // Both invite types trigger a partner request fetch after 400 ms and return
                // NO_ACTION. If the store is detached when the push arrives, fetchPartnerRequest
                // only sets fetchDeferred, and the delay is lost because the deferred fetch runs
                // with Duration.ZERO.
                NotificationType.COURIER_PARTNER_INVITE_CREATED,
                NotificationType.COURIER_PARTNER_INVITE_UPDATED -> {
                    fetchPartnerRequest(Duration.millis(400L))
                    GlobalPushHandlerContract.Action.NO_ACTION
                }
                else -> GlobalPushHandlerContract.Action.NO_ACTION
            }
        }
    }

    /**
     * Inputs to the store. In this file they are dispatched from lifecycle methods, stream
     * collectors, listener overrides and the push callback.
     */
    sealed interface Event {
        data object BackClicked : Event
        data class CourierUpdated(val courier: CourierWithRelations) : Event
        data class ServerConfigUpdated(val serverConfig: AppServerConfig) : Event
        data class ClientConfigUpdated(val clientConfig: LocalAppConfig) : Event
        /**
         * currentTime is stamped with clock.now() when the active-items stream emits, so each
         * event carries the time of that emission.
         */
        data class ActiveItemsChanged(val activeItems: List<ActiveItem>, val currentTime: DateTime) : Event
        data class UnreadMessagesCountUpdated(val unreadMessagesCount: Int) : Event
        data class ActiveContractUpdated(val activeContract: DetailedContract?) : Event
        data class PartnerRequestLoaded(val requests: List<PartnerRequest?>) : Event
        data object BonusesLoaded : Event
        data class TabClicked(val tab: MainTab) : Event
        data class OpenLink(val link: String, val notification: Notification?) : Event
        data object ChatClicked : Event
        data class PartnerRequestViewedEvent(val request: PartnerRequest) : Event
        data class PartnerRequestAcceptEvent(val request: PartnerRequest) : Event
        data class PartnerRequestRejectEvent(val request: PartnerRequest) : Event
        data class OnboardingClosed(val onboarding: Onboarding) : Event
        data class PopupClosed(val popup: MainModelState.PopupOnStart) : Event
        data object WorkingClicked : Event
        data object PromoPopupNegativeButtonClicked : Event
        data object PromoPopupPositiveButtonClicked : Event
        data object PromoPopupClickedOutside : Event
        data object WaitingPageBecameRequired : Event
        data object RequestMapView : Event
        data object WorkingHintRequested : Event
        data object WorkingHintDismissed : Event
        data object AnnouncementPointReached : Event
        data class RatingChangedNotification(val message: String) : Event

        /**
         * Dispatched first on every attach, built from values read from the providers at that
         * moment. initialPath and notification are non-null only on the first attach, because
         * onAttach clears them right after.
         */
        data class Started(
            val courier: CourierWithRelations?,
            val serverConfig: AppServerConfig,
            val clientConfig: LocalAppConfig,
            val activeContract: DetailedContract?,
            val initialPath: String?,
            val notification: Notification?,
            val enterForegroundTime: DateTime,
        ) : Event

        data class WorkingChangeComplete(val toState: Boolean) : Event

        data class WorkingChangeCancelled(val toState: Boolean) : Event

        data class WorkingChangeFailed(val toState: Boolean) : Event

        data class WorkingChangeStalled(val toState: Boolean) : Event

        data class PopupDisplayed(val popup: MainModelState.PopupOnStart) : Event

        data object OnboardingPointReached : Event

        data class OnboardingDisplayed(val onboarding: Onboarding) : Event

        data class PromoPopupReady(val state: MainModelState.PromoPopupState) : Event

        data class NotificationPermissionDenied(val permanently: Boolean) : Event
    }

    /**
     * Commands defined for the store's other parts; nothing in this file creates them.
     */
    sealed interface Action {
        data object OpenNotificationAlert : Action
        data object LoadOnboarding : Action
        data object LoadAnnouncement : Action
        data object OpenChat : Action
        data class OpenTimeslotsPath(val path: TimeslotsPath) : Action
        data object UpdateCourierProfileIfNeeded : Action
        data object UpdateNotificationIfNeeded : Action
        data class OpenProfilePath(val path: ProfilePath, val notification: Notification?) : Action
        data object CloseScreen : Action
        /**
         * forceMapIfPossible defaults to false here, while OpenOrderPageEffect has no default, so
         * the flag has to be passed on explicitly when one becomes the other.
         */
        data class OpenOrderPage(val page: OrderPage, val forceMapIfPossible: Boolean = false) : Action
        data class OpenTab(val tab: MainTab) : Action
        data class OpenOrderDetails(val orderId: String) : Action
        data class ChangeWorkingState(val value: Boolean) : Action
        data class OpenNextPopup(
            val isFirstPopupInChain: Boolean,
            val canShowPromotionalPopup: Boolean,
            val request: PartnerRequest?,
            val isAlreadyPartner: Boolean
        ) : Action

        data class PartnerRequestShow(
            val request: PartnerRequest,
            val isAlreadyPartner: Boolean
        ) : Action

        data class PartnerRequestAccept(val request: PartnerRequest) : Action
        data class ShowRatingChangedNotification(val message: String) : Action
        data class PartnerRequestReject(val request: PartnerRequest) : Action

        /**
         * Two popup forms: V1 carries a full InfoPopup and V2 only an integer id.
         */
        sealed interface PopupAction : Action {
            data class V1(val popup: InfoPopup) : PopupAction
            data class V2(val id: Int) : PopupAction
        }


        data class PartnerRequestViewed(val request: PartnerRequest) : Action

        data object SwitchToWaitingPage : Action
    }

    companion object

    /**
     * One-off outputs such as navigation, permission requests and alerts. Nothing in this file
     * creates them.
     */
    sealed interface Effect {
        data object CloseScreenEffect : Effect
        data class OpenOrderPageEffect(val page: OrderPage, val forceMapIfPossible: Boolean) : Effect
        data class OpenTabEffect(val tab: MainTab) : Effect
        data class OpenLogInScreenEffect(val reason: LogoutReason) : Effect
        data object OpenChatEffect : Effect
        data object RequestLocationPermission : Effect
        data object RequestNotificationPermission : Effect
        data object ShowAppReviewDialog : Effect
        data class OpenTimeslotsPathEffect(val path: TimeslotsPath) : Effect
        data object RequestSystemAlertPermission : Effect
        data class ShowCourierLocationOutdatedError(val message: String) : Effect
        data class ShowCourierLocationOutOfZoneError(val message: String) : Effect
        data class OpenProfilePathEffect(val path: ProfilePath, val notification: Notification?) : Effect
        data class ShowPartnerRequest(val request: PartnerRequest, val isAlreadyPartner: Boolean): Effect
        data class ShowGenericErrorAlert(val message: String) : Effect
        data class ShowGenericAlert(val message: AlertMessage) : Effect
        data class ShowRatingChangedNotificationEffect(val message: String, val url: String?) : Effect
        data class ShowImportantReminder(
            val title: String,
            val message: String,
            val positiveButton: String,
            val negativeButton: String
        ) : Effect
    }



    /**
     * Built once, while the store is constructed, from synchronous provider reads. The courier,
     * contract, configs and unread count come from the providers, and the working flags all start
     * false.
     */
    private val state: MainModelState = MainModelState(
        courier = courierProvider.courier,
        activeContract = contractProvider.getActiveContract(),
        isActiveOrderRedirectComplete = false,
        serverConfig = appConfigProvider.getServerAppConfigStore(),
        clientConfig = appConfigProvider.getClientAppConfigStore(),
        unreadMessagesCount = chat.getUnreadMessagesCount(),
        workingState = MainModelState.WorkingState(
            isWorkingVisible = false,
            currentIsWorking = false,
            targetIsWorking = false,
            isWorkingChangeStalled = false,
        ),
    )

    /**
     * Returns the instance built at construction time, so provider values are not read again here.
     * Fresh values come later through Started and the stream events.
     */
    override fun initialState(): MainModelState {
        return state
    }

    override fun handleOnboarding(onboarding: Onboarding) {
        dispatch(Event.OnboardingClosed(onboarding))
    }

    override fun onFailure() {
        dispatch(Event.RequestMapView)
    }

    /**
     * Event order matters: Started first, then OnboardingPointReached, then
     * AnnouncementPointReached, then any pending rating message and working hint. The reducer
     * therefore sees fresh data before the onboarding and announcement points.
     */
    override fun onAttach() {
        super.onAttach()
        dispatch(
            Event.Started(
                courierProvider.courier,
                appConfigProvider.getServerAppConfigStore(),
                appConfigProvider.getClientAppConfigStore(),
                contractProvider.getActiveContract(),
                initialPath,
                notification,
                backgroundStatusProvider.getEnterForegroundTime(),
            )
        )

        dispatch(Event.OnboardingPointReached)

        dispatch(Event.AnnouncementPointReached)

        // Cleared after Started has captured them, so only the first attach carries the launch
        // path and notification.
        initialPath = null
        notification = null

        // The message is dispatched once and cleared. A second attach finds null and skips it.
        pendingMessage?.let {
            dispatch(Event.RatingChangedNotification(it))
            pendingMessage = null
        }

        // The flag is cleared before dispatching, so the hint is requested at most once however
        // many times the store attaches.
        if (workingHintPending) {
            workingHintPending = false
            dispatch(Event.WorkingHintRequested)
        }

        // observeCourier emits wrappers whose value can be null. Null values are filtered out
        // before unwrapping, so only CourierUpdated with a real courier results, via
        // CourierFlowCollector.
        cancelOnDetach {
            courierProvider.observeCourier()
                .filter { it.value != null }
                .map { it.value!! }
                .observeObservableOnMain()
                .asFlow()
                .collect(CourierFlowCollector(this))
        }

        // distinctUntilChanged is keyed on hashCode, so consecutive resource emissions with equal
        // hash codes are dropped before the server config is checked for presence and extracted.
        cancelOnDetach {
            appConfigProvider.getAppConfigResource().observe()
                .distinctUntilChanged { it.hashCode() }
                .filter(ServerConfigPresentPredicate)
                .map(ServerConfigFromResource)
                .observeObservableOnMain()
                .asFlow()
                .collect { dispatch(Event.ServerConfigUpdated(it)) }
        }

        // Same pipeline as the server config above, but it reads the network resource and yields
        // the client config for ClientConfigUpdated.
        cancelOnDetach {
            appConfigProvider.getAppConfigNetworkResource().observe()
                .distinctUntilChanged { it.hashCode() }
                .filter(ClientConfigPresentPredicate)
                .map(ClientConfigFromResource)
                .observeObservableOnMain()
                .asFlow()
                .collect { dispatch(Event.ClientConfigUpdated(it)) }
        }

        cancelOnDetach {
            contractProvider.observeContractState()
                .observeObservableOnMain()
                .asFlow()
                .collect(ContractFlowCollector(this))
        }

        // The time is read per emission, not once per attach, so each ActiveItemsChanged reflects
        // when its list arrived.
        cancelOnDetach {
            orderListItemsProvider.observeActiveItems()
                .observeObservableOnMain()
                .asFlow()
                .collect { dispatch(Event.ActiveItemsChanged(it, clock.now())) }
        }

        cancelOnDetach {
            chat.observeUnreadMessagesCount()
                .observeObservableOnMain()
                .asFlow()
                .collect { dispatch(Event.UnreadMessagesCountUpdated(it)) }
        }

        // Runs a fetch asked for while detached, from onCreate or a partner invite push, with zero
        // delay. The flag is then reset so only one deferred fetch runs per attach, however many
        // requests piled up.
        if (fetchDeferred) {
            fetchPartnerRequest(Duration.ZERO)
            fetchDeferred = false
        }

        globalPushHandler.addCallback(globalPushListener)

        // onCreate has already subscribed, and onDetach nulls the field, so this check
        // resubscribes only after a detach. This avoids a second parallel subscription on the
        // first attach.
        if (bonusDisposable == null) subscribeBonusState()
    }

    /**
     * Undoes what onAttach registered outside cancelOnDetach: the push callback and the bonus
     * subscription. Nulling the field is what lets the next onAttach resubscribe.
     */
    override fun onDetach() {
        super.onDetach()
        globalPushHandler.removeCallback(globalPushListener)
        bonusDisposable?.dispose()
        bonusDisposable = null
    }

    /**
     * Runs once per store creation. When it runs before attach, fetchPartnerRequest here only sets
     * fetchDeferred, and the actual fetch happens in the first onAttach.
     */
    override fun onCreate() {
        super.onCreate()
        manager.clearAuthorizationId()

        subscribeBonusState()

        courierActivityProvider.markAppLaunch()
        fetchPartnerRequest(Duration.ZERO)
    }

    // Set when a fetch is requested while detached; the fetch then runs on the next attach
    private var fetchDeferred = false

    // Disposed in onDetach and renewed in onAttach
    private var bonusDisposable: Disposable? = null

    /**
     * Every emission logs and dispatches BonusesLoaded, whatever the bonus state holds. The error
     * handler is empty, so an error ends the stream without any dispatch while bonusDisposable
     * stays non-null until the next onDetach.
     */
    private fun subscribeBonusState() {
        bonusDisposable = bonusProvider.observeBonusState().subscribe(
            {
                Log2.d("MainStore") { "Bonuses loaded" }
                dispatch(Event.BonusesLoaded)
            },
            {},
        )
    }
    /**
     * While attached, it starts the two-argument fetchPartnerRequest inside cancelOnDetach with
     * the given delay. Otherwise it only sets fetchDeferred and drops the delay. For example, a
     * push asking for 400 ms while detached leads to one fetch with Duration.ZERO on the next
     * attach.
     */
    fun fetchPartnerRequest(delay: Duration = Duration.ZERO) {
        if (isAttached()) cancelOnDetach { fetchPartnerRequest(delay, this) }
        else fetchDeferred = true
    }
}

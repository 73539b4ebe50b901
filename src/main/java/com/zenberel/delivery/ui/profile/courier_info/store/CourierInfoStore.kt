/*
 * Builds and keeps the model state of the courier profile screen on a generic Store that is given
 * a reducer, an executor and a view-state mapper. The constructor takes one-time snapshots of the
 * current courier, both app configs, the country, the holiday and the bonus-message state, and
 * combines them into the initial model. After that, changes arrive only as dispatched Events. On
 * each attach the store dispatches Stopped, then collects courier, server-config, client-config
 * and bonus-message streams, pushes the unread-notification count, starts a bonus-message refresh
 * and registers a notification-list listener; onDetach removes that listener. Creation clears the
 * authorization id, and the nested Effect, Action and Event types describe this screen's messages.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.talledor.base.tea.Executor2
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Store
import com.talledor.base.tea.Mapper
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.holiday.HolidayProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import ru.mibetec.base.model.network.error.ApiError
import kotlinx.coroutines.rx2.asFlow
import ru.mibetec.base.model.country.CountryStore
import kotlinx.coroutines.flow.StateFlow
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.utils.observeObservableOnMain as observeOnMain
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.bonus.BonusMessagesProvider
import ru.mibetec.model.bonus.local.BonusMessagesState
import ru.mibetec.model.bonus.local.BonusPopUp
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus
import ru.mibetec.model.courier.statistics.local.GalviVex

/**
 * Store для раздела профиля
 */
class CourierInfoStore(
    reducer: Reducer,
    actionExecutor: Executor2,
    viewStateMapper: Mapper<CourierInfoModelState, CourierInfoViewState>,
    runtime: Store.Runtime,
    private val manager: AuthorizationProvider,
    private val courierProvider: CourierProvider,
    private val appConfigProvider: AppConfigRepository,
    private val listOfNotifications: NotificationsList,
    private val bonusMessagesProvider: BonusMessagesProvider,
    countryProvider: CountryStore,
    holidayProvider: HolidayProvider,
    showBackButton: Boolean,
) : Store(
    reducer,
    actionExecutor,
    viewStateMapper,
    runtime
) {
    /** Начальное состояние */
    private val initialState: CourierInfoModelState

    /**
     * The cast to StateFlow is checked at run time but its element type is not, so this relies on
     * viewStates() returning a flow of the CourierInfoViewState values produced by the mapper.
     */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<CourierInfoViewState>
        get() = viewStates() as StateFlow<CourierInfoViewState>

    /**
     * Returns the one model built in init, so every call yields the same instance regardless of
     * later events.
     */
    override fun initialState(): CourierInfoModelState = initialState

    init {
        // The !! throws if there is no current courier, so this store can only be constructed once
        // a courier is available.
        val courier = courierProvider.getCurrentCourier()!!
        val clientConfig = appConfigProvider.clientAppConfigStore
        val serverConfig = appConfigProvider.serverAppConfigStore
        val country = countryProvider.getCurrentCountry()
        val holiday = holidayProvider.getHoliday()
        // All of these are read once here; later changes reach the model only through the
        // subscriptions started in onAttach.
        val bonusMessagesState = bonusMessagesProvider.currentState()

        // The courier's data is refreshed on the first attach. Statistics start as Initial and all
        // banners and flags start off until events arrive.
        initialState = CourierInfoReducer.withCourier(
            CourierInfoModelState(
                shouldShowBackButton = showBackButton,
                isUpdateInProgress = true,
                courier = courier,
                appClientConfig = clientConfig,
                appServerConfig = serverConfig,
                statisticsForToday = CourierInfoModelState.StatisticsState.Initial,
                shouldHideMoneyStatistics = false,
                country = country,
                currentHoliday = holiday,
                isProfileSettingsButtonAvailable = true,
                isNotificationsButtonAvailable = true,
                hasUnreadNotifications = false,
                rating = null,
                quickLinks = emptyList(),
                selfEmployedBanner = null,
                isPromoProgramAvailable = serverConfig.isReferralProgramEnabled,
                bonusMessagesState = bonusMessagesState,
            ),
            courier
        )
    }

    override fun onAttach() {
        super.onAttach()
        // Stopped is dispatched before any subscription below starts, so it precedes every update
        // event from this attach.
        dispatch(Event.Stopped)

        // Подписываемся на обновления о данных курьера
        cancelOnDetach {
            // Null values are filtered out first, which is why the !! in the following map cannot
            // throw.
            courierProvider.observeCourier()
                .filter { it.value != null }
                .map { it.value!! }
                .observeOnMain()
                .asFlow()
                .collect { courier -> dispatch(Event.CourierUpdated(courier)) }
        }

        // Подписываемся на обновления серверного конфига
        cancelOnDetach {
            // Snapshots whose dataVersion equals the previous one are skipped, e.g. versions 3, 3,
            // 4 pass at most twice. Because the null-data filter runs after this, a null-data
            // snapshot with a new version still becomes the comparison key. The cast throws if
            // data is not an AppServerConfig.
            appConfigProvider.appConfigResource.observe()
                .distinctUntilChanged { snapshot -> snapshot.state.dataVersion }
                .filter { it.data != null }
                .map { it.data as AppServerConfig }
                .observeOnMain()
                .asFlow()
                .collect { serverConfig ->
                    dispatch(Event.ServerConfigUpdated(serverConfig))
                }
        }

        // подписываемся на обновления клиентского конфига
        cancelOnDetach {
            // Same pipeline as the server config, but on the network resource, with data cast to
            // LocalAppConfig.
            appConfigProvider.appConfigNetworkResource.observe()
                .distinctUntilChanged { snapshot -> snapshot.state.dataVersion }
                .filter { it.data != null }
                .map { it.data as LocalAppConfig }
                .observeOnMain()
                .asFlow()
                .collect { clientConfig ->
                    dispatch(Event.ClientConfigUpdated(clientConfig))
                }
        }

        // подписываемся на обновления состояния бонус сообщений
        cancelOnDetach {
            // No filtering or deduplication here, so every emitted state, even a repeated one,
            // becomes a BonusMessagesUpdated event.
            bonusMessagesProvider
                .observe()
                .observeOnMain()
                .asFlow()
                .collect { state -> dispatch(Event.BonusMessagesUpdated(state)) }
        }

        // Pushes the current count right away, so the model is correct before the notification
        // list reports any update.
        updateUnreadCount()

        // onErrorComplete turns a failed refresh into completion, so subscribe() without an error
        // handler does not receive the error. A successful refresh is seen through the observe()
        // collection above.
        bonusMessagesProvider.refresh().onErrorComplete().subscribe()

        // Registered on every attach and removed in onDetach, so each attach is paired with
        // exactly one removal.
        listOfNotifications.addStrongOnUpdateListener(updatableListener)
    }

    override fun onDetach() {
        super.onDetach()
        listOfNotifications.removeOnUpdateListener(updatableListener)
    }

    override fun onCreate() {
        super.onCreate()

        // Runs once per creation, unlike the subscriptions, which are set up again on every
        // attach.
        authorizationProviderReset()
    }

    private fun authorizationProviderReset() {
        manager.clearAuthorizationId()
    }

    private fun updateUnreadCount() {
        // The list's count is used only when the list has items and the count is positive. An
        // empty list reporting 3, or any count of 0 or below, dispatches 0.
        if (listOfNotifications.getItems().isNotEmpty() && listOfNotifications.unreadNotificationsCount > 0) {
            dispatch(Event.UnreadNotificationCountUpdated(listOfNotifications.unreadNotificationsCount))
        } else {
            dispatch(Event.UnreadNotificationCountUpdated(0))
        }
    }

    /**
     * Only completed updates matter here: each one recomputes and dispatches the unread count.
     */
    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdated(updatable: Updatable) {
            updateUnreadCount()
        }

        // A started update changes nothing, so the last dispatched count stays until onUpdated.
        override fun onUpdateStarted(updatable: Updatable) {
            // ничего не делаем
        }

        // Errors are ignored as well, so a failed update leaves the previously dispatched count in
        // the model.
        override fun onUpdateError(updatable: Updatable, error: ApiErrorCode) {
            // ничего не делаем
        }
    }

    /** Эффекты */
    sealed interface Effect {
        /** Показать бонусное сообщение */
        data class ShowBonusMessage(
            val title: CharSequence,
            val header: CharSequence?,
            val footer: CharSequence?,
            val messages: List<CharSequence>,
            val positive: AlertOption,
            val negative: AlertOption?,
        ) : Effect

        /** Отображение диалога с правилами расчета рейтинга */
        data class ShowRatingRulesDialog(
            val ratingTitle: String?,
            val ratingMessage: String?,
            val activityRatingTitle: String?,
            val activityRatingMessage: String?,
            val closeButton: String,
        ) : Effect

        /** Показать сообщение об ошибке */
        data class ShowErrorSnackBar(val message: String) : Effect
    }

    /** Действия */
    sealed interface Action {
        /** Обновить данные */
        data class UpdateData(val silentUpdate: Boolean) : Action

        /**
         * The parameterless actions are singleton objects, so they carry no data and compare by
         * identity. The data-class actions compare by their fields.
         */
        object OpenProfile : Action

        /** Показать правила расчета рейтинга */
        data class ShowRatingRules(val currentRating: CourierInfoModelState.CourierRating) : Action

        object OpenStatistics : Action

        object OpenBonuses : Action

        object OpenQuickLink : Action

        object OpenSettings : Action

        object OpenNotifications : Action

        object OpenBanner : Action

        object OpenSelfEmployedInfo : Action

        object OpenSupport : Action

        object OpenRatingRules : Action

        object OpenTaxInfo : Action

        object OpenServerConfig : Action

        /** Пометить бонус сообщения как показанные */
        data class MarkBonusMessagesShown(val ids: List<String>) : Action

        /** Показать бонус сообщения */
        data class ShowBonusMessages(val bonusPopUp: BonusPopUp) : Action

        /** Открыть ссылку */
        data class OpenLink(val link: String) : Action

        object CloseSheet : Action
    }

    /** События */
    sealed interface Event {
        /**
         * This is the only Event that onAttach dispatches unconditionally, before any stream is
         * collected.
         */
        object Stopped : Event

        object Resumed : Event

        object Paused : Event

        /** Данные курьера обновились */
        data class CourierUpdated(val courier: CourierWithRelations) : Event

        /** Серверный конфиг обновился */
        data class ServerConfigUpdated(val serverConfig: AppServerConfig) : Event

        /** Клиентский конфиг обновился */
        data class ClientConfigUpdated(val clientConfig: LocalAppConfig) : Event

        /** Статистика обновилась */
        data class StatisticsUpdated(val statistics: GalviVex) : Event

        /** Количество непрочитанных уведомлений обновилось */
        data class UnreadNotificationCountUpdated(val unreadNotificationsCount: Int) : Event

        object Retried : Event

        /** Нажатие на ссылку */
        data class LinkClicked(val link: String) : Event

        object Dismissed : Event

        /** Изменился статус самозанятости */
        data class SelfEmployedStatusUpdated(val turkishSelfEmployedStatus: TurkishSelfEmployedStatus?) : Event

        object Refreshed : Event

        object RatingClicked : Event

        object Opened : Event

        object Closed : Event

        object ScrolledToTop : Event

        /** Нажатие на быструю ссылку */
        data class QuickLinkClicked(val link: CourierInfoModelState.QuickLink) : Event

        object BackPressed : Event

        /** Нажатие на баннер самозанятости */
        data class SelfEmployedClicked(val banner: CourierInfoModelState.SelfEmployedBanner) : Event

        /** Обновилось состояние бонус сообщений */
        data class BonusMessagesUpdated(val state: BonusMessagesState) : Event

        object Initialized : Event

        /** Обновление завершено */
        data class UpdateEnded(
            val userUpdateError: ApiError?,
            val statisticsUpdateError: ApiError?
        ) : Event

        object Cleared : Event

        /**
         * This and the remaining click events are objects, so repeated clicks dispatch the same
         * instance and carry no data.
         */
        object ProfileSettingsClicked : Event

        object NotificationsClicked : Event

        object NotificationSettingsClicked : Event

        object InviteFriendsClicked : Event
    }
}

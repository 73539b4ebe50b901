package com.zenberel.delivery.ui.main.store

import android.content.Context
import app.res.StringResourceIds
import app.context.AppSchedulers
import app.format.TemplateFormatter
import app.soltevan.SolteVanController
import app.partner.PartnerRequest
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.tea.Executor2
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.model.announcement.AnnouncementRepository
import com.zenberel.delivery.model.app_review.AppReviewManager
import com.zenberel.delivery.model.info_popup.local.InfoPopupType
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.ui.profile.ProfilePath
import connectivity.Offline
import infopopup.InfoPopupProvider
import migration.MigrationPopupStore
import com.github.terrakok.cicerone.Router
import app.proposal.RatingProposalPolicy
import overlay.OverlayPermissionDialog
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.logException
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.PromoScreenVersion
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.partner.PartnerRequestProvider
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlin.time.Duration.Companion.milliseconds
import java.util.concurrent.CancellationException

abstract class MainExecutor(
    private val courierProvider: CourierProvider,
    private val announcementProvider: AnnouncementRepository,
    private val apiTemplateFormatter: TemplateFormatter,
    private val appConfigProvider: AppConfigRepository,
    private val appReviewProvider: AppReviewManager,
    private val bonusProvider: BonusProvider,
    private val country: Country,
    private val solteVanProvider: SolteVanController,
    private val infoPopupProvider: InfoPopupProvider,
    private val migrationPopupProvider: MigrationPopupStore,
    private val notificationsManagerChecker: RatingProposalPolicy,
    private val onboardingProvider: OnboardingProvider2,
    private val listOfNotifications: NotificationsList,
    private val screenFactory: MainStoreActions,
    private val router: Router,
    private val strings: Strings,
    private val context: Context,
    private val countryProviderContract: CountryStore,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val partnerRequestProvider: PartnerRequestProvider
) : Executor2() {

    protected fun messageHandler(message: Any) = publishMessage(message)

    protected fun effectHandler(effect: Any) = publishEffect(effect)

    /**
     * This is per executor instance, so a new executor can show the important reminder again.
     */
    private var courierWarningShown = false;

    /**
     * Show partner request, if there is one.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     */
    private fun tryShowPartnerRequest(
        request: PartnerRequest?,
        isFromDeepLink: Boolean
    ): Boolean {
        if (request != null) {
            showPartnerRequest(request, isFromDeepLink)
            return true
        }

        return false
    }

    /**
     * Show partner request success alert, if needed.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     */
    private fun tryShowPartnerSuccess(): Boolean {
        // A saved partner exists only after an accepted request that required logout.
        val partnerName = partnerRequestProvider.getSavedPartner()

        if (partnerName != null) {
            showPartnerRequestSuccess(partnerName)
            return true
        }

        return false
    }

    /**
     * Trigger displaying app review dialog if possible.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     */
    private fun tryShowAppReview(): Boolean {
        if (appReviewProvider.isReviewNeeded()) {
            effectHandler(MainStore.Effect.ShowAppReviewDialog)
            return true
        }

        return false
    }

    /**
     * Attempt to display bonus popup, if possible.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     */
    private fun tryShowBonusPopup(): Boolean {
        val referralPopup = bonusProvider.getBonusState()?.referralProgramPopup

        if (referralPopup != null) {
            // The referral title and text are server templates and go through the formatter. The
            // spec keeps the popup id for the later V2 popup action.
            val popup = MainModelState.PromoPopupState(
                title = apiTemplateFormatter.format(referralPopup.title),
                message = apiTemplateFormatter.format(referralPopup.text),
                positiveButtonText = strings.getString(StringResourceIds.promo_popup_accept),
                negativeButtonText = strings.getString(StringResourceIds.promo_popup_decline),
                spec = MainModelState.PromoPopupState.PromoPopupSpec.V2(referralPopup.id)
            )
            messageHandler(MainStore.Event.PromoPopupReady(popup))
            return true
        }

        return false
    }

    /**
     * Display "system alert" (popup over other apps) request dialog,
     * if possible.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     */
    private fun tryShowPermissionRequest(): Boolean {
        // The decision depends on the current country and login state as well as the context.
        if (OverlayPermissionDialog.shouldShowPermissionDialog(
                context,
                countryProviderContract.getCurrentCountry(),
                courierProvider.isLoggedIn()
            )
        ) {
            effectHandler(MainStore.Effect.RequestSystemAlertPermission)
            return true
        }

        return false
    }

    private fun showGeneralAlert(
        icon: AlertIcon? = null,
        title: CharSequence,
        message: CharSequence,
        positiveOption: AlertOption = AlertOption(
            strings.getString(StringResourceIds.alert_ok),
            AlertOption.OptionStyle.PlainOptionStyle
        ),
        onDismissed: () -> Unit = {}
    ) {
        // The dismiss callback is wrapped, so the default no-op is used when none is given.
        val alert = AlertMessage(
            icon = icon,
            title = title,
            message = message,
            positiveOption = positiveOption,
            onDismissListener = { onDismissed() }
        )

        effectHandler(MainStore.Effect.ShowGenericAlert(alert))
    }

    /**
     * The alert is not cancellable, so it can close only through its two options. Each option
     * sends PopupClosed, which pairs with the PopupDisplayed sent here.
     */
    private fun showNotificationAlert() {
        messageHandler(MainStore.Event.PopupDisplayed(MainModelState.PopupOnStart.NOTIFICATION_PERMISSION))

        val alert = AlertMessage(
            title = strings.getString(StringResourceIds.notification_alert_title),
            message = strings.getString(StringResourceIds.notification_alert_message),
            positiveOption = AlertOption(
                title = strings.getString(StringResourceIds.notification_alert_settings),
                style = AlertOption.OptionStyle.TextOptionStyle,
                action = {
                    workingNotificationsOpen()
                    messageHandler(MainStore.Event.PopupClosed(MainModelState.PopupOnStart.NOTIFICATION_PERMISSION))
                }
            ),
            negativeOption = AlertOption(
                title = strings.getString(StringResourceIds.notification_alert_cancel),
                style = AlertOption.OptionStyle.OutlinedOptionStyle,
                action = {
                    messageHandler(MainStore.Event.PopupClosed(MainModelState.PopupOnStart.NOTIFICATION_PERMISSION))
                }
            ),
            isCancellable = false
        )

        effectHandler(MainStore.Effect.ShowGenericAlert(alert))
    }

    private fun workingNotificationsOpen() {
        router.navigateTo(screenFactory.showError())
    }

    private fun showPartnerRequest(request: PartnerRequest, isFromDeepLink: Boolean) {
        // PopupDisplayed and the viewed event are dispatched before the effect, so the state
        // already reflects the popup when the UI shows it.
        messageHandler(MainStore.Event.PopupDisplayed(MainModelState.PopupOnStart.PARTNER_REQUEST))
        messageHandler(MainStore.Event.PartnerRequestViewedEvent(request))
        effectHandler(MainStore.Effect.ShowPartnerRequest(request, isFromDeepLink))
    }

    private fun showPartnerRequestSuccess(partnerName: String) {
        // The saved partner is cleared first, so the success alert appears once even if the chain
        // runs again before it is dismissed.
        partnerRequestProvider.clearSavedPartner()
        messageHandler(MainStore.Event.PopupDisplayed(MainModelState.PopupOnStart.PARTNER_REQUEST_SUCCESS))
        showGeneralAlert(
            icon = AlertIcon.WarningIcon,
            title = strings.getString(StringResourceIds.partner_request_success_title),
            message = strings.formatWithPairs(
                StringResourceIds.partner_request_success_message,
                "partner_name" to partnerName
            ),
            onDismissed = {
                messageHandler(MainStore.Event.PopupClosed(MainModelState.PopupOnStart.PARTNER_REQUEST_SUCCESS))
            }
        )
    }

    /**
     * Отображаем промо-Popup или не отображаем.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     *
     * @return `true` if promotional popup can be shown, `false` otherwise
     */
    private fun tryShowPromo(): Boolean {
        // Exhaustive over PromoScreenVersion, so a new version must be mapped here before this
        // compiles.
        return when (appConfigProvider.getClientAppConfigStore().promoScreenVersion) {
            PromoScreenVersion.V1 -> tryShowPromoCodePopup()
            PromoScreenVersion.V2 -> tryShowBonusPopup()
        }
    }

    /**
     * Open GST acknowledgement screen, if required.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     */
    private fun tryShowLocationRequest(): Boolean {
        // The GST acknowledgement screen is opened when needsAcknowledgement is true. This step is
        // first in the chain, ahead of every permission request.
        if (solteVanProvider.needsAcknowledgement()) {
            router.navigateTo(screenFactory.showLoading())
            return true
        }

        return false
    }

    /**
     * Attempt to show GST reminder popup, if needed
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     */
    private fun tryShowGstReminder(): Boolean {
        if (solteVanProvider.shouldShowWarning()) {
            messageHandler(MainStore.Event.PopupDisplayed(MainModelState.PopupOnStart.GST_REMINDER))
            showAlert()
            return true
        }

        return false
    }

    /**
     * Both buttons mark the warning as shown. Cancelling the dialog only closes the popup without
     * marking it, so shouldShowWarning can return true again later.
     */
    private fun showAlert() {
        val alertMessage = AlertMessage(
            title = strings.getString(StringResourceIds.gst_reminder_title),
            message = strings.getString(StringResourceIds.gst_reminder_message),
            positiveOption = AlertOption(
                title = strings.getString(StringResourceIds.gst_reminder_open_settings),
                style = AlertOption.OptionStyle.TextOptionStyle,
                action = {
                    messageHandler(MainStore.Event.OpenLink(ProfilePath.Settings.Root.link, null))
                    router.navigateTo(screenFactory.showEmpty())
                    solteVanProvider.markWarningShown()
                    messageHandler(MainStore.Event.PopupClosed(MainModelState.PopupOnStart.GST_REMINDER))
                }
            ),
            negativeOption = AlertOption(
                title = strings.getString(StringResourceIds.gst_reminder_dismiss),
                style = AlertOption.OptionStyle.OutlinedOptionStyle,
                action = {
                    solteVanProvider.markWarningShown()
                    messageHandler(MainStore.Event.PopupClosed(MainModelState.PopupOnStart.GST_REMINDER))
                }
            ),
            onCancelListener = { onGstReminderDismissed() }
        )

        effectHandler(MainStore.Effect.ShowGenericAlert(alertMessage))
    }

    /**
     * This sends only PopupClosed; markWarningShown is deliberately not called on cancel.
     */
    private fun onGstReminderDismissed() {
        messageHandler(MainStore.Event.PopupClosed(MainModelState.PopupOnStart.GST_REMINDER))
    }

    /**
     * Show the courier's important reminder, at most once per executor.
     */
    private fun tryShowCourierWarning(): Boolean {
        // The once-only check comes before reading the courier, so after one display the courier
        // is not read again.
        if (!courierWarningShown) {
            val warningText = courierProvider.courier?.reminder
                ?.takeIf { it.important }
                ?.text

            if (warningText != null) {
                effectHandler(
                    MainStore.Effect.ShowImportantReminder(
                        title = strings.getString(StringResourceIds.important_reminder_title),
                        message = warningText,
                        positiveButton = strings.getString(StringResourceIds.important_reminder_positive),
                        negativeButton = strings.getString(StringResourceIds.important_reminder_negative),
                    )
                )
                // The flag is set only after the effect is emitted. A missing or non-important
                // reminder leaves it false, so a later call can still show one.
                courierWarningShown = true
                return true
            }
        }

        return false
    }

    /**
     * Trigger V1 promo code popup display.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     *
     * @return `true` if promotional popup can be shown, `false` otherwise
     */
    private fun tryShowPromoCodePopup(): Boolean {
        val popup = infoPopupProvider.getInfoPopup()

        // Only a PROMO_CODE info popup is handled; a null popup or any other type returns false
        // and lets the chain continue.
        if (popup?.type == InfoPopupType.PROMO_CODE) {
            val config = appConfigProvider.getServerAppConfigStore()
            // These keys are the placeholders filled into both the title and body templates. The
            // rewards come from the server config as strings.
            val params = mapOf(
                "promo_reward_registration" to config.promoRegistrationReward.toString(),
                "promo_reward_first_order" to config.promoFirstOrderReward.toString(),
                "promo_reward_fifth_order" to config.promoFifthOrderReward.toString()
            )
            val popupState = MainModelState.PromoPopupState(
                title = strings.formatWithMap(StringResourceIds.promo_popup_title, params),
                message = strings.formatWithMap(StringResourceIds.promo_popup_body, params),
                positiveButtonText = strings.getString(
                    StringResourceIds.promo_popup_accept
                ),
                negativeButtonText = strings.getString(StringResourceIds.promo_popup_decline),
                spec = MainModelState.PromoPopupState.PromoPopupSpec.V1(
                    popup
                )
            )
            messageHandler(MainStore.Event.PromoPopupReady(popupState))

            return true
        }

        return false
    }

    /**
     * Trigger displaying system location permission popup, if needed
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     *
     * @return `true` if handler has been called, `false` otherwise
     */
    private fun tryShowLocationSettings(): Boolean {
        // Asked while a location permission is missing, at most every two hours (the request saves
        // the time of the check).
        if (LocationPermissions.isPermissionCheckDue()) {
            effectHandler(MainStore.Effect.RequestLocationPermission)
            return true
        }

        return false
    }

    /**
     * Handle server request to perform international migration.
     *
     * This function is a part of [onStateChanged] command handler chain.
     * If handler can be executed, it performs action and returns `true`, so it
     * can interrupt command handling. Otherwise, it returns `false`
     * and the handling continues.
     *
     * @return `true` if handler has been called, `false` otherwise
     */
    private fun tryShowMigrationPopup(): Boolean {
        // Migration is offered only when online and when the country supports the global app;
        // otherwise the provider is not queried.
        if (!Offline.isOffline() && country.isGlobalAppAvailable) {
            val popup = migrationPopupProvider.getMigrationPopup()

            if (popup != null) {
                router.navigateTo(screenFactory.showMigrationPopup(popup))
                return true
            }
        }

        return false
    }

    private fun tryShowNotificationPermission(): Boolean {
        if (notificationsManagerChecker.shouldShowProposal()) {
            // From Android 13 notifications need a runtime permission, so the system request is
            // used. Older versions get an alert that leads to notification settings.
            if (notificationsManagerChecker.isAndroid13OrHigher()) {
                effectHandler(MainStore.Effect.RequestNotificationPermission)
            } else {
                showNotificationAlert()
            }
            // The proposal is recorded on both paths, whichever dialog was shown.
            notificationsManagerChecker.recordProposalShown()
            return true
        }
        return false
    }

    suspend fun onChangeWorkingState(cmd: MainStore.Action.ChangeWorkingState) {
        val hasLocationPermission: Boolean = LocationPermissions.hasFineLocationPermission
        // Only switching working on needs fine location permission; switching off always goes to
        // the server.
        if (cmd.value && !hasLocationPermission) {
            // The failure event is sent before the permission request so the state reverts even if
            // the user declines.
            messageHandler(MainStore.Event.WorkingChangeFailed(cmd.value))
            effectHandler(MainStore.Effect.RequestLocationPermission)
        } else {
            // If the executor detaches mid-request, WorkingChangeCancelled with the requested
            // value is dispatched instead of a complete or failed event.
            cancelOnDetach(MainStore.Event.WorkingChangeCancelled(cmd.value)) {
                try {
                    // WorkingChangeStalled is sent only if the request takes longer than 600 ms,
                    // so fast responses never flicker a progress state.
                    withDelayedProgressAsync(
                        delay = 600.milliseconds,
                        showProgress = {
                            messageHandler(MainStore.Event.WorkingChangeStalled(cmd.value))
                        }
                    ) {
                        // The last location may be null; the server then receives null latitude
                        // and longitude.
                        val location = locationTrackingProvider.lastLocation
                        courierProvider.changeWorkingState(
                            cmd.value,
                            location?.latitude,
                            location?.longitude
                        ).await()
                    }.await()
                    messageHandler(MainStore.Event.WorkingChangeComplete(cmd.value))
                } catch (t: Throwable) {
                    // Cancellation is rethrown so cancelOnDetach can end the job. Without this, a
                    // detach would be reported as WorkingChangeFailed and show an error alert.
                    if (t is CancellationException) throw t

                    messageHandler(MainStore.Event.WorkingChangeFailed(cmd.value))
                    val error = (t as? ApiException)?.error
                    // Any throwable that is not an ApiException, or has no error, maps to
                    // UNKNOWN_ERROR and falls into the else branch. Only that branch logs the
                    // exception; the known codes are expected outcomes.
                    when (error?.code ?: ApiErrorCode.UNKNOWN_ERROR) {
                        // Некорректная геолокация
                        ApiErrorCode.COURIER_LOCATION_OUT_OF_ZONE ->
                            effectHandler(
                                MainStore.Effect.ShowCourierLocationOutOfZoneError(
                                    strings.getString(StringResourceIds.courier_location_out_of_zone_error)
                                )
                            )
                        // Старая локация
                        ApiErrorCode.COURIER_LOCATION_OUTDATED -> effectHandler(
                            MainStore.Effect.ShowCourierLocationOutdatedError(
                                strings.getString(StringResourceIds.courier_location_outdated_error)
                            )
                        )
                        // Старые настройки
                        ApiErrorCode.COURIER_ORDER_FILTERS_OUTDATED -> {
                            // The order filters screen is opened with true when the server says
                            // the filters are outdated.
                            router.navigateTo(screenFactory.setRefreshing(true))
                        }
                        // Нет сети
                        ApiErrorCode.NETWORK_ERROR -> effectHandler(
                            MainStore.Effect.ShowGenericErrorAlert(
                                strings.getString(StringResourceIds.network_error_message)
                            )
                        )
                        // Пользователь забанен
                        ApiErrorCode.USER_BANNED -> effectHandler(
                            MainStore.Effect.ShowGenericErrorAlert(
                                strings.getString(StringResourceIds.user_banned_message)
                            )
                        )
                        else -> {
                            logException(t)
                            // Общий унифицированный месседж на все остальные эксепшены
                            effectHandler(
                                MainStore.Effect.ShowGenericErrorAlert(
                                    strings.getString(StringResourceIds.generic_error_message)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    suspend fun onNoopCommand(command: MainStore.Action.CloseScreen) {
        effectHandler(MainStore.Effect.CloseScreenEffect)
    }

    suspend fun onLoadAnnouncement(command: MainStore.Action.LoadAnnouncement) {
        // No event is supplied for detach, so a cancelled load is dropped silently.
        cancelOnDetach(null) {
            try {
                val announcements = announcementProvider.load()
                    .observeOn(AppSchedulers.mainScheduler)
                    .await() as List<*>
                // An empty list opens nothing; load errors are only logged and never shown.
                if (announcements.isNotEmpty()) {
                    val listScreen = screenFactory.loadData()
                    router.navigateTo(listScreen)
                }
            } catch (t: Throwable) {
                if (t is CancellationException) throw t

                Log.logError("Failed to load announcement", t)
            }
        }
    }

    suspend fun onLoadOnboarding(command: MainStore.Action.LoadOnboarding) {
        cancelOnDetach(null) {
            try {
                // Only onboarding not yet viewed for the approved-courier location is fetched;
                // null means there is nothing to show.
                val onboarding = onboardingProvider.fetchNonViewedOnboarding(
                    OnboardingDisplayLocation.CourierApproved, false
                ).observeOn(AppSchedulers.mainScheduler).awaitSingleOrNull()

                if (onboarding != null) {
                    // OnboardingDisplayed is dispatched before navigation, so the onboarding is
                    // recorded as shown even if the screen is closed at once.
                    messageHandler(MainStore.Event.OnboardingDisplayed(onboarding))
                    val listScreen = screenFactory.showOnboarding(onboarding)
                    router.navigateTo(listScreen)
                }
            } catch (t: Throwable) {
                if (t is CancellationException) throw t

                Log.logError("Failed to load onboarding", t)
            }
        }
    }

    suspend fun onPopupAction(command: MainStore.Action.PopupAction) {
        when (command) {
            is MainStore.Action.PopupAction.V1 -> {
                infoPopupProvider.markDisplayed(command.popup)
            }
            is MainStore.Action.PopupAction.V2 -> {
                bonusProvider.markReferralProgramPopupDisplayed(command.id)
            }
        }.also {
            // Used as an expression so that every popup type must be handled
        }
    }

    suspend fun onRetryPrompt(command: MainStore.Action.OpenChat) {
        effectHandler(MainStore.Effect.OpenChatEffect)
    }

    /**
     * Handlers run in this order and the first one that returns true stops the chain, so at most
     * one popup, screen or permission request is started per call. Everything after the partner
     * request is gated by canShowPromotionalPopup. Promo is tried only when isAlreadyPartner is
     * true. Otherwise the app review is tried directly, and it also runs when promo finds nothing
     * to show.
     */
    suspend fun onStateChanged(command: MainStore.Action.OpenNextPopup) {
        // Последовательность важна!
        if (!tryShowLocationRequest() &&
            !tryShowLocationSettings() &&
            !tryShowNotificationPermission() &&
            !tryShowPermissionRequest() &&
            !tryShowCourierWarning() &&
            !tryShowPartnerSuccess() &&
            !tryShowPartnerRequest(command.request, command.isAlreadyPartner) &&
            command.canShowPromotionalPopup
        ) {
            if (!tryShowGstReminder() &&
                !tryShowMigrationPopup()
            ) {
                if (!command.isAlreadyPartner || !tryShowPromo()) {
                    tryShowAppReview()
                }
            }
        }
    }

    suspend fun onShowNotificationPopup(command: MainStore.Action.OpenNotificationAlert) {
        showNotificationAlert()
    }

    suspend fun onOpenScreen(command: MainStore.Action.OpenOrderDetails) {
        val screen = screenFactory.showMessage(
            command.orderId
        )
        router.navigateTo(screen)
    }

    suspend fun onCourierAction(command: MainStore.Action.OpenOrderPage) {
        effectHandler(MainStore.Effect.OpenOrderPageEffect(command.page, command.forceMapIfPossible))
    }

    suspend fun onUpdateDialog(command: MainStore.Action.OpenProfilePath) {
        effectHandler(MainStore.Effect.OpenProfilePathEffect(command.path, command.notification))
    }

    suspend fun onCreatePopup(command: MainStore.Action.OpenTab) {
        effectHandler(MainStore.Effect.OpenTabEffect(command.tab))
    }

    suspend fun onPartnerRequest(command: MainStore.Action.PartnerRequestAccept) {
        try {
            val result = partnerRequestProvider
                .acceptRequest(command.request)
                .await()

            if (result.logOutRequired) {
                // The partner is saved before logout because tryShowPartnerSuccess reads it back
                // on a later call to show the success alert after signing in again.
                partnerRequestProvider.savePartner(command.request)
                courierProvider.logout(LogoutReason.PARTNER_REQUEST)
                effectHandler(MainStore.Effect.OpenLogInScreenEffect(LogoutReason.PARTNER_REQUEST))
            } else {
                // No logout is needed, so success is shown right away and nothing is saved for
                // later.
                showPartnerRequestSuccess(command.request.partner.name)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t

            // Every other failure of accept shows the same alert naming the partner.
            showGeneralAlert(
                icon = AlertIcon.InfoIcon,
                title = strings.getString(StringResourceIds.partner_request_accept_error_title),
                message = strings.formatWithPairs(
                    StringResourceIds.partner_request_accept_error_message,
                    "partner_name" to command.request.partner.name
                )
            )
        }
    }

    suspend fun onPartnerRequestError(command: MainStore.Action.PartnerRequestReject) {
        try {
            partnerRequestProvider.rejectRequest(command.request).await()
            showGeneralAlert(
                title = strings.getString(StringResourceIds.partner_request_reject_success_title),
                message = strings.formatWithPairs(
                    StringResourceIds.partner_request_reject_success_message,
                    "partner_name" to command.request.partner.name
                )
            )
        } catch (t: Throwable) {
            if (t is CancellationException) throw t

            // The code is null for non-API failures, which then use the generic message.
            val code = (t as? ApiException)?.error?.code
            val messageResId =
                when (code) {
                    ApiErrorCode.NETWORK_ERROR -> StringResourceIds.partner_request_reject_network_error
                    ApiErrorCode.INVALID_PARAMETERS -> StringResourceIds.partner_request_reject_invalid_parameters
                    else -> StringResourceIds.partner_request_reject_generic_error
                }

            showGeneralAlert(
                icon = AlertIcon.InfoIcon,
                title = strings.getString(StringResourceIds.partner_request_reject_error_title),
                message = strings.formatWithPairs(
                    messageResId,
                    "partner_name" to command.request.partner.name
                )
            )
        }
    }

    suspend fun onPartnerRequestShown(command: MainStore.Action.PartnerRequestShow) {
        showPartnerRequest(command.request, command.isAlreadyPartner)
    }

    suspend fun onPartnerRequestDecline(command: MainStore.Action.PartnerRequestViewed) {
        partnerRequestProvider.markViewed(command.request)
    }

    suspend fun onPromo(command: MainStore.Action.ShowRatingChangedNotification) {
        effectHandler(
            MainStore.Effect.ShowRatingChangedNotificationEffect(
                command.message,
                appConfigProvider.getServerAppConfigStore().ratingChangeStatementUrl
            )
        )
    }

    suspend fun onReset(command: MainStore.Action.SwitchToWaitingPage) {
        // Exit runs first, then the waiting page is opened.
        router.exit()
        val splashScreen = screenFactory.hideLoading()
        router.navigateTo(splashScreen)
    }

    suspend fun onStartWorking(command: MainStore.Action.UpdateCourierProfileIfNeeded) {
        courierProvider.updateCourier()
    }

    suspend fun onCheckNeedsUpdate(command: MainStore.Action.UpdateNotificationIfNeeded) {
        // The list is refreshed only when it reports it needs an update.
        if (listOfNotifications.needsUpdate()) {
            listOfNotifications.update()
        }
    }
}

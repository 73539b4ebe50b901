/*
 * Carries out the side-effect requests that the main-screen reducer emits. execute casts the
 * command to MainStore.Action and makes one call for it. Most actions go to a handler method.
 * Timeslots instead sends an effect straight through effectHandler. Whatever that call returns
 * becomes execute's result. Every dependency (providers, router, strings, context) is handed to
 * MainExecutor at construction, and this class stores none of its own.
 */
package com.zenberel.delivery.ui.main.store

import com.github.terrakok.cicerone.Router
import android.content.Context
import com.zenberel.delivery.model.announcement.AnnouncementRepository
import com.zenberel.delivery.model.app_review.AppReviewManager
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import app.format.TemplateFormatter
import app.soltevan.SolteVanController
import app.proposal.RatingProposalPolicy
import migration.MigrationPopupStore
import infopopup.InfoPopupProvider
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.partner.PartnerRequestProvider

/**
 * All twenty constructor parameters are plain parameters, not properties. They go to MainExecutor
 * positionally in declaration order, so inserting or reordering one here means keeping the call
 * lined up with MainExecutor's parameter list.
 */
class MainStoreHandler(
    courierProvider: CourierProvider,
    announcementProvider: AnnouncementRepository,
    apiTemplateFormatter: TemplateFormatter,
    appConfigProvider: AppConfigRepository,
    appReviewProvider: AppReviewManager,
    bonusProvider: BonusProvider,
    country: Country,
    solteVanProvider: SolteVanController,
    infoPopupProvider: InfoPopupProvider,
    migrationPopupProvider: MigrationPopupStore,
    notificationsManagerChecker: RatingProposalPolicy,
    onboardingProvider: OnboardingProvider2,
    listOfNotifications: NotificationsList,
    screenFactory: MainStoreActions,
    router: Router,
    strings: Strings,
    context: Context,
    countryProviderContract: CountryStore,
    locationTrackingProvider: LocationTrackingProvider,
    partnerRequestProvider: PartnerRequestProvider
) :
        MainExecutor(
            courierProvider,
            announcementProvider,
            apiTemplateFormatter,
            appConfigProvider,
            appReviewProvider,
            bonusProvider,
            country,
            solteVanProvider,
            infoPopupProvider,
            migrationPopupProvider,
            notificationsManagerChecker,
            onboardingProvider,
            listOfNotifications,
            screenFactory,
            router,
            strings,
            context,
            countryProviderContract,
            locationTrackingProvider,
            partnerRequestProvider
        ) {

    /**
     * Runs in the caller's coroutine and returns only after the chosen handler returns, so a slow
     * handler holds up this call. Each action reaches exactly one handler. This when is an
     * expression with no else branch, so a new Action subtype needs its own branch here or it
     * reaches no handler. The two partner-request actions follow the same one-branch-per-type rule
     * as the rest.
     */
    override suspend fun execute(command: Any): Any? {
        // The Any parameter is narrowed here. A command that is not a MainStore.Action throws
        // ClassCastException instead of being ignored, so callers must pass only Action items from
        // the reducer's output.
        val action = command as MainStore.Action
        // The branch, not the handler's name, defines the routing: OpenTab goes to onCreatePopup,
        // OpenChat to onRetryPrompt and CloseScreen to onNoopCommand, so follow the branch when
        // tracing an action. OpenTimeslotsPath is the only branch without a handler method; it
        // wraps action.path in OpenTimeslotsPathEffect for effectHandler. Because the when itself
        // is returned, the Any? result is exactly what the chosen call returns.
        return when (action) {
            is MainStore.Action.LoadAnnouncement -> onLoadAnnouncement(action)
            is MainStore.Action.OpenTab -> onCreatePopup(action)
            is MainStore.Action.ChangeWorkingState -> onChangeWorkingState(action)
            is MainStore.Action.OpenNextPopup -> onStateChanged(action)
            is MainStore.Action.OpenProfilePath -> onUpdateDialog(action)
            is MainStore.Action.OpenTimeslotsPath -> effectHandler(MainStore.Effect.OpenTimeslotsPathEffect(action.path))
            is MainStore.Action.OpenChat -> onRetryPrompt(action)
            is MainStore.Action.OpenOrderPage -> onCourierAction(action)
            is MainStore.Action.OpenOrderDetails -> onOpenScreen(action)
            is MainStore.Action.OpenNotificationAlert -> onShowNotificationPopup(action)
            is MainStore.Action.LoadOnboarding -> onLoadOnboarding(action)
            is MainStore.Action.SwitchToWaitingPage -> onReset(action)
            is MainStore.Action.PopupAction -> onPopupAction(action)
            is MainStore.Action.UpdateNotificationIfNeeded -> onCheckNeedsUpdate(action)
            is MainStore.Action.UpdateCourierProfileIfNeeded -> onStartWorking(action)
            is MainStore.Action.CloseScreen -> onNoopCommand(action)
            is MainStore.Action.ShowRatingChangedNotification -> onPromo(action)

            /// partner request handling
            is MainStore.Action.PartnerRequestShow -> onPartnerRequestShown(action)
            is MainStore.Action.PartnerRequestAccept -> onPartnerRequest(action)
            is MainStore.Action.PartnerRequestReject -> onPartnerRequestError(action)
            is MainStore.Action.PartnerRequestViewed -> onPartnerRequestDecline(action)
        }
    }


}

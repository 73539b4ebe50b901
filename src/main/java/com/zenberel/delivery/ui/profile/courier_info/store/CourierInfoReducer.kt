/*
 * Holds the pure state changes of the courier info screen's store: each event gives a new
 * CourierInfoModelState and a set of actions for the store to hand on. The untyped Reducer entry
 * point casts its inputs and forwards them to the abstract typed reduce. The click handlers return
 * the state unchanged with at most one navigation action, while data handlers copy new values into
 * the state. withCourier recomputes the rating and quick links from the courier and the promo
 * flag.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.CourierRating
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.QuickLink
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState.StatisticsState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Action
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore.Event
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus

/**
 * The courier info screen's state changes: each reduce* function gives the next state and the
 * actions for [CourierInfoActionExecutor].
 */
abstract class CourierInfoReducer : Reducer {

    abstract fun reduce(msg: Event, state: CourierInfoModelState): Pair<CourierInfoModelState, Set<Action>>

    /**
     * Both arguments are cast, so a message that is not an Event or a state that is not
     * CourierInfoModelState throws ClassCastException.
     */
    override fun reduce(message: Any, currentState: Any): Pair<Any, Set<Any>> =
        reduce(message as Event, currentState as CourierInfoModelState)

    /**
     * Pairs a state with no actions, for handlers that only change state.
     */
    private fun CourierInfoModelState.only() = this to emptySet<Action>()

    /** Each attach refreshes the courier and today's statistics without a progress or a snackbar. */
    fun reduceAttached(msg: Event, state: CourierInfoModelState) =
        state to setOf<Action>(Action.UpdateData(silentUpdate = true))

    /** Pull to refresh and the retry of the statistics refresh with a progress and errors shown. */
    fun reduceRefreshRequested(msg: Event, state: CourierInfoModelState) =
        state.copy(isUpdateInProgress = true) to setOf<Action>(Action.UpdateData(silentUpdate = false))

    fun reduceUnchanged(msg: Event, state: CourierInfoModelState) = state.only()

    /**
     * Fields derived from the courier are rebuilt against the promo flag the state already holds.
     */
    fun reduceCourierUpdated(msg: Event.CourierUpdated, state: CourierInfoModelState) =
        withCourier(state, msg.courier).only()

    /**
     * The promo flag is copied in before withCourier runs because withCourier reads it to decide
     * on the PROMO quick link; reversing the order would build the links from the old flag.
     */
    fun reduceServerConfigUpdated(msg: Event.ServerConfigUpdated, state: CourierInfoModelState) =
        state.copy(appServerConfig = msg.serverConfig, isPromoProgramAvailable = msg.serverConfig.isReferralProgramEnabled)
            .let { withCourier(it, it.courier) }.only()

    fun reduceClientConfigUpdated(msg: Event.ClientConfigUpdated, state: CourierInfoModelState) =
        state.copy(appClientConfig = msg.clientConfig).only()

    fun reduceStatisticsUpdated(msg: Event.StatisticsUpdated, state: CourierInfoModelState) =
        state.copy(statisticsForToday = StatisticsState.Loaded(msg.statistics)).only()

    /** A failed statistics request shows its error unless statistics were loaded before. */
    fun reduceUpdateEnded(msg: Event.UpdateEnded, state: CourierInfoModelState): Pair<CourierInfoModelState, Set<Action>> {
        val error = msg.statisticsUpdateError
        // Example: an error while statistics are Loaded keeps the old numbers; the same error
        // while they are not Loaded becomes Error; with no error the current statistics state
        // stays.
        val statistics = if (error != null && state.statisticsForToday !is StatisticsState.Loaded) {
            StatisticsState.Error(error)
        } else {
            state.statisticsForToday
        }
        return state.copy(isUpdateInProgress = false, statisticsForToday = statistics) to
            setOf<Action>(Action.OpenRatingRules)
    }

    fun reduceUnreadNotificationCountUpdated(msg: Event.UnreadNotificationCountUpdated, state: CourierInfoModelState) =
        state.copy(hasUnreadNotifications = msg.unreadNotificationsCount > 0).only()

    fun reduceSelfEmployedStatusUpdated(msg: Event.SelfEmployedStatusUpdated, state: CourierInfoModelState) =
        state.copy(
            selfEmployedBanner = CourierInfoModelState.SelfEmployedBanner.Visible
                .takeIf { msg.turkishSelfEmployedStatus == TurkishSelfEmployedStatus.AVAILABLE }
        ).only()

    /** A bonus pop-up is shown once a screen, and its messages are then marked read. */
    fun reduceBonusMessagesUpdated(msg: Event.BonusMessagesUpdated, state: CourierInfoModelState): Pair<CourierInfoModelState, Set<Action>> {
        val popUp = msg.state.bonusPopUp
        // isBonusMessageShown stays true for the life of this state, so later updates with a
        // pop-up only store the new messages, and an update without a pop-up never shows anything.
        return if (popUp != null && !state.isBonusMessageShown) {
            state.copy(bonusMessagesState = msg.state, isBonusMessageShown = true) to
                setOf(Action.ShowBonusMessages(popUp), Action.MarkBonusMessagesShown(popUp.ids))
        } else {
            state.copy(bonusMessagesState = msg.state).only()
        }
    }

    fun reduceRatingClicked(msg: Event.RatingClicked, state: CourierInfoModelState) =
        state to setOfNotNull<Action>(state.rating?.let { Action.ShowRatingRules(it) })

    fun reduceQuickLinkClicked(msg: Event.QuickLinkClicked, state: CourierInfoModelState) =
        state to when (msg.link) {
            QuickLink.QUARANTINE_ID -> setOf(Action.OpenQuickLink)
            QuickLink.PROMO -> setOf(Action.OpenBonuses)
            QuickLink.WALLET -> setOf(Action.OpenSettings)
            QuickLink.STATISTICS -> setOf(Action.OpenTaxInfo)
            // The selfie opens from its profile link, not from this screen.
            QuickLink.SELFIE -> emptySet<Action>()
        }

    fun reduceLinkClicked(msg: Event.LinkClicked, state: CourierInfoModelState) =
        state to setOf<Action>(Action.OpenLink(msg.link))

    fun reduceBackPressed(msg: Event.BackPressed, state: CourierInfoModelState) =
        state to setOf<Action>(Action.CloseSheet)

    fun reduceSelfEmployedClicked(msg: Event.SelfEmployedClicked, state: CourierInfoModelState) =
        state to setOf<Action>(Action.OpenSelfEmployedInfo)

    /** The toolbar's settings button opens the profile settings list. */
    fun reduceProfileSettingsClicked(msg: Event.ProfileSettingsClicked, state: CourierInfoModelState) =
        state to setOf<Action>(Action.OpenBanner)

    fun reduceNotificationsClicked(msg: Event.NotificationsClicked, state: CourierInfoModelState) =
        state to setOf<Action>(Action.OpenNotifications)

    fun reduceNotificationSettingsClicked(msg: Event.NotificationSettingsClicked, state: CourierInfoModelState) =
        state to setOf<Action>(Action.OpenStatistics)

    fun reduceInviteFriendsClicked(msg: Event.InviteFriendsClicked, state: CourierInfoModelState) =
        state to setOf<Action>(Action.OpenBonuses)

    companion object {
        /**
         * The courier with what the screen derives from it: the rating (the plain one, else the
         * calculated one) and the quick links its data and the config allow.
         */
        fun withCourier(state: CourierInfoModelState, courier: CourierWithRelations): CourierInfoModelState {
            val entity = courier.entity
            // Example: rating 4.8 with calculatedRating 4.5 gives SIMPLE 4.8; rating null with
            // calculatedRating 4.5 gives CALCULATED 4.5; both null gives no rating. The taxi mode
            // activity rating is carried in either case.
            val rating = when {
                entity.rating != null -> CourierRating(entity.rating, CourierRating.Type.SIMPLE, entity.taxiModeActivityRating)
                entity.calculatedRating != null -> CourierRating(entity.calculatedRating, CourierRating.Type.CALCULATED, entity.taxiModeActivityRating)
                else -> null
            }
            // The links keep a fixed order: quarantine when the courier has one, promo when the
            // program is on, the wallet always, and statistics unless they are hidden for this
            // courier. listOfNotNull drops the skipped ones.
            val quickLinks = listOfNotNull(
                QuickLink.QUARANTINE_ID.takeIf { courier.hasQuarantine },
                QuickLink.PROMO.takeIf { state.isPromoProgramAvailable },
                QuickLink.WALLET,
                QuickLink.STATISTICS.takeIf { !entity.isStatisticsHidden },
            )
            return state.copy(courier = courier, rating = rating, quickLinks = quickLinks)
        }
    }
}

/*
 * Turns each courier-profile action into navigation, a one-shot UI effect or store events. Most
 * methods hand a screen from screenFactory to the router. showBonusMessages and showRatingRules
 * build dialog content from templates and string resources and publish it as effects. updateData
 * refreshes the courier and today's statistics at the same time. It publishes each result that
 * arrived, then an UpdateEnded event with both errors, and finally an optional error snackbar.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.github.terrakok.cicerone.Router
import app.format.TemplateFormatter
import app.res.StringResourceIds
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.tea.Executor2
import com.zenberel.delivery.model.getTurkishSelfEmployedStatus
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.SurgeIndicatorPressed
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.PromoScreenVersion
import ru.mibetec.model.bonus.BonusMessagesProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.GalviVexProvider
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod
import ru.mibetec.base.model.network.error.toApiError

/**
 * Each suspend method takes one action type. Several methods never read their action argument and
 * act only through the injected collaborators.
 */
abstract class CourierInfoExecutor(
    private val coordinator: CourierInfoStoreListener,
    private val courierProvider: CourierProvider,
    private val apiTemplateFormatter: TemplateFormatter,
    private val galviVexProvider: GalviVexProvider,
    private val appConfigProvider: AppConfigRepository,
    private val bonusMessagesProvider: BonusMessagesProvider,
    private val screenFactory: CourierInfoDataSource,
    private val router: Router,
    private val strings: Strings
) : Executor2() {

    suspend fun openStatistics(action: CourierInfoStore.Action.OpenTaxInfo) {
        router.navigateTo(screenFactory.statistics())
    }

    suspend fun openWallet(action: CourierInfoStore.Action.OpenSettings) {
        router.navigateTo(screenFactory.wallet())
    }

    suspend fun showBonusMessages(action: CourierInfoStore.Action.ShowBonusMessages) {
        val bonusPopUp = action.bonusPopUp
        // When the popup has no title, the default bonus-messages title string is used instead.
        val title = bonusPopUp.title?.let { apiTemplateFormatter.format(it) }
            ?: strings.getString(StringResourceIds.bonus_messages_default_title)
        val header = bonusPopUp.header?.let { apiTemplateFormatter.format(it) }
        val footer = bonusPopUp.footer?.let { apiTemplateFormatter.format(it) }
        // Each message is formatted in its original order, and an empty list gives an empty list.
        val messages = bonusPopUp.messages.map { apiTemplateFormatter.format(it) }
        // If the popup has button text, the formatted text becomes a button that opens
        // bonuses(true). If it has none, the button uses the default title and gets no click
        // handler here.
        val positiveButton = bonusPopUp.button
            ?.let { apiTemplateFormatter.format(it) }
            ?.let {
                AlertOption(title = it, style = AlertOption.OptionStyle.PlainOptionStyle) {
                    router.navigateTo(screenFactory.bonuses(true))
                }
            } ?: AlertOption(
                strings.getString(StringResourceIds.bonus_messages_default_button),
                AlertOption.OptionStyle.PlainOptionStyle
            )

        // This outlined secondary button exists only when the popup has button text. A popup
        // without one therefore shows a single default button and a null negative button.
        val negativeButton = bonusPopUp.button?.let {
            AlertOption(
                title = strings.getString(StringResourceIds.bonus_messages_secondary_button),
                style = AlertOption.OptionStyle.OutlinedOptionStyle
            )
        }
        val effect = CourierInfoStore.Effect.ShowBonusMessage(
            title,
            header,
            footer,
            messages,
            positiveButton,
            negativeButton
        )
        publishEffect(effect)
    }

    suspend fun showRatingRules(action: CourierInfoStore.Action.ShowRatingRules) {
        val rating = action.currentRating
        // Any rating type other than SIMPLE or CALCULATED leaves both the activity title and the
        // activity message null.
        val activityRatingTitle = when (rating.ratingType) {
            CourierInfoModelState.CourierRating.Type.SIMPLE -> strings.getString(StringResourceIds.rating_rules_simple_title)
            CourierInfoModelState.CourierRating.Type.CALCULATED -> strings.getString(StringResourceIds.rating_rules_calculated_title)
            else -> null
        }
        val activityRatingMessage = when (rating.ratingType) {
            CourierInfoModelState.CourierRating.Type.SIMPLE -> strings.getString(StringResourceIds.rating_rules_simple_message)
            CourierInfoModelState.CourierRating.Type.CALCULATED -> strings.getString(StringResourceIds.rating_rules_calculated_message)
            else -> null
        }
        // The gross-earnings title and message are filled only when the courier has a rating.
        // Otherwise both are null.
        val effect = CourierInfoStore.Effect.ShowRatingRulesDialog(
            activityRatingTitle = activityRatingTitle,
            activityRatingMessage = activityRatingMessage,
            ratingTitle = rating.rating?.let { strings.getString(StringResourceIds.rating_rules_gross_earnings_title) },
            ratingMessage = rating.rating?.let { strings.getString(StringResourceIds.rating_rules_gross_earnings_message) },
            closeButton = strings.getString(StringResourceIds.rating_rules_action)
        )

        publishEffect(effect)
    }

    /**
     * coroutineScope makes both deferSafe requests children of this call, so they run concurrently
     * and are both awaited before the method returns.
     */
    suspend fun updateData(action: CourierInfoStore.Action.UpdateData) = coroutineScope {
        // Only non-silent updates publish Dismissed before the refresh starts.
        if (!action.silentUpdate) {
            publishMessage(CourierInfoStore.Event.Dismissed)
        }
        // The showProgress callback publishes Closed. The courier and statistics work runs in the
        // block.
        withDelayedProgressAsync(
            showProgress = {
                publishMessage(CourierInfoStore.Event.Closed)
            },
            block = {
                val courierResult =
                        courierProvider.updateCourier().andThen(Single.defer {
                            // Once updateCourier completes, the cached current courier is read. If
                            // it is null, this line throws inside the deferred Single.
                            val courier = courierProvider.getCurrentCourier()!!
                            Single.just(courier)
                        }).deferSafe(this)

                val statisticsPeriod =
                    GalviVexPeriod(GalviVexPeriod.Length.DAY, GalviVexPeriod.PeriodStart.Current)
                val statisticsResult = galviVexProvider.updateStatistics(statisticsPeriod).deferSafe(this)

                val courierData = courierResult.await()
                val statistics = statisticsResult.await()

                courierData.data?.let {
                    // The courier and statistics events are each published only when their request
                    // returned data. So a failure on one side still lets the other side update.
                    publishMessage(CourierInfoStore.Event.CourierUpdated(it))
                }

                statistics.data?.let {
                    publishMessage(CourierInfoStore.Event.StatisticsUpdated(it))
                }

                publishMessage(
                    CourierInfoStore.Event.UpdateEnded(
                        courierData.error?.let { it.toApiError() },
                        statistics.error?.let { it.toApiError() }
                    )
                )

                // A statistics failure is ignored when the method is not allowed for this courier
                val displayedError = (courierData.error ?: statistics.error?.takeIf {
                    it.toApiError().code != ApiErrorCode.API_METHOD_NOT_ALLOWED
                })?.let { it.toApiError() }

                if (displayedError != null) {
                    // Network errors choose the network message, and every other API error gets
                    // the generic one.
                    val errorMessage = if (displayedError.isNetworkError) {
                        StringResourceIds.update_error_network
                    } else {
                        StringResourceIds.update_error_generic
                    }
                    // Silent updates keep the error in UpdateEnded but never show the snackbar.
                    if (!action.silentUpdate) {
                        publishEffect(CourierInfoStore.Effect.ShowErrorSnackBar(strings.getString(errorMessage)))
                    }
                }
            }
        )
    }

    suspend fun closeSheet(action: CourierInfoStore.Action.CloseSheet) {
        // Leaves the current screen through the router.
        router.exit()
    }

    suspend fun refreshSelfEmployedStatus(action: CourierInfoStore.Action.OpenRatingRules) {
        // When there is no current courier, the event carries a null status.
        val selfEmployedStatus = courierProvider.getCurrentCourier()?.getTurkishSelfEmployedStatus()
        publishMessage(CourierInfoStore.Event.SelfEmployedStatusUpdated(selfEmployedStatus))
    }

    suspend fun markBonusMessagesShown(action: CourierInfoStore.Action.MarkBonusMessagesShown) =
        coroutineScope {
            // The call suspends until the ids are marked read, and the awaited result is returned
            // from coroutineScope as this method's value.
            bonusMessagesProvider.markRead(action.ids).deferSafe(this).await()
        }

    suspend fun openSupport(action: CourierInfoStore.Action.OpenSupport) {
        // The analytics event is tracked before control passes to coordinator.onFailure.
        Analytics.trackEvent(SurgeIndicatorPressed.INSTANCE)
        coordinator.onFailure()
    }

    suspend fun openHelp(action: CourierInfoStore.Action.OpenProfile) {
        router.navigateTo(screenFactory.help())
    }

    suspend fun openLink(action: CourierInfoStore.Action.OpenLink) {
        // The link from the action is passed unchanged to the screen factory.
        router.navigateTo(screenFactory.link(action.link))
    }

    suspend fun openNotificationSettings(action: CourierInfoStore.Action.OpenStatistics) {
        router.navigateTo(screenFactory.notificationSettings())
    }

    suspend fun openNotifications(action: CourierInfoStore.Action.OpenNotifications) {
        router.navigateTo(screenFactory.notifications())
    }

    suspend fun openBonuses(action: CourierInfoStore.Action.OpenBonuses) {
        // This when is an expression with no else branch, so it must cover every
        // PromoScreenVersion. V1 opens the promo-code screen, and V2 opens bonuses(false), unlike
        // the bonuses(true) opened from the bonus popup.
        val screen = when (appConfigProvider.clientAppConfigStore.promoScreenVersion) {
            PromoScreenVersion.V1 -> screenFactory.promoCode()
            PromoScreenVersion.V2 -> screenFactory.bonuses(false)
        }
        // Whichever screen was chosen is opened the same way.
        router.navigateTo(screen)
    }

    suspend fun openQuarantine(action: CourierInfoStore.Action.OpenQuickLink) {
        router.navigateTo(screenFactory.quarantine())
    }

    suspend fun openVehicle(action: CourierInfoStore.Action.OpenServerConfig) {
        // Opens the vehicle screen and does not read the action.
        router.navigateTo(screenFactory.vehicle())
    }

    suspend fun openEarnings(action: CourierInfoStore.Action.OpenSelfEmployedInfo) {
        router.navigateTo(screenFactory.earnings())
    }

    suspend fun openProfileSettings(action: CourierInfoStore.Action.OpenBanner) {
        // Opens profile settings and does not read the action.
        router.navigateTo(screenFactory.profileSettings())
    }
}

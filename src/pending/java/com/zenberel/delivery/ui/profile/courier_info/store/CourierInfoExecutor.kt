package com.zenberel.delivery.ui.profile.courier_info.store

import com.github.terrakok.cicerone.Router
import app.format.TemplateFormatter
import app.res.StringResourceIds
import com.talledor.base.coroutines.asyncCompletable
import com.talledor.base.coroutines.asyncSingle
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.tea.Executor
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
 * Turns CourierInfoStore actions into navigation, events sent through messageHandler and effects
 * sent through effectHandler.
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
) : Executor<CourierInfoStore.Action, CourierInfoStore.Event, CourierInfoStore.Effect>() {

    suspend fun openTaxInfo(action: CourierInfoStore.Action.OpenTaxInfo) {
        router.navigateTo(screenFactory.documents())
    }

    suspend fun openSettings(action: CourierInfoStore.Action.OpenSettings) {
        router.navigateTo(screenFactory.schedule())
    }

    suspend fun showBonusMessages(action: CourierInfoStore.Action.ShowBonusMessages) {
        val bonusPopUp = action.bonusPopUp
        // A missing title falls back to a default string. A missing header or footer stays null.
        val title = bonusPopUp.title?.let { apiTemplateFormatter.format(it) }
            ?: strings.getString(StringResourceIds.bonus_messages_default_title)
        val header = bonusPopUp.header?.let { apiTemplateFormatter.format(it) }
        val footer = bonusPopUp.footer?.let { apiTemplateFormatter.format(it) }
        val messages = bonusPopUp.messages.map { apiTemplateFormatter.format(it) }
        // With a buttonTemplate, the positive button opens the bonuses screen. Without one, it
        // falls back to a default label with no action attached.
        val positiveButton = bonusPopUp.buttonTemplate
            ?.let { apiTemplateFormatter.format(it) }
            ?.let {
                AlertOption(text = it, style = AlertOption.OptionStyle.PlainOptionStyle) {
                    router.navigateTo(screenFactory.bonuses(true))
                }
            } ?: AlertOption(
                strings.getString(StringResourceIds.bonus_messages_default_button),
                AlertOption.OptionStyle.PlainOptionStyle
            )

        // The secondary button exists only alongside a buttonTemplate, so a popup without a
        // template shows a single button.
        val negativeButton = bonusPopUp.buttonTemplate?.let {
            AlertOption(
                text = strings.getString(StringResourceIds.bonus_messages_secondary_button),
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
        effectHandler(effect)
    }

    suspend fun showRatingRules(action: CourierInfoStore.Action.ShowRatingRules) {
        val rating = action.currentRating
        // Rating types other than SIMPLE and CALCULATED leave the activity title and message null.
        val activityRatingTitle = when (rating.type) {
            CourierInfoModelState.CourierRating.Type.SIMPLE -> strings.getString(StringResourceIds.rating_rules_simple_title)
            CourierInfoModelState.CourierRating.Type.CALCULATED -> strings.getString(StringResourceIds.rating_rules_calculated_title)
            else -> null
        }
        val activityRatingMessage = when (rating.type) {
            CourierInfoModelState.CourierRating.Type.SIMPLE -> strings.getString(StringResourceIds.rating_rules_simple_message)
            CourierInfoModelState.CourierRating.Type.CALCULATED -> strings.getString(StringResourceIds.rating_rules_calculated_message)
            else -> null
        }
        // The gross-earnings title and message are filled only when the rating has rules.
        // Otherwise both are null.
        val effect = CourierInfoStore.Effect.ShowRatingRulesDialog(
            activityRatingTitle = activityRatingTitle,
            activityRatingMessage = activityRatingMessage,
            grossEarningsTitle = rating.rules?.let { strings.getString(StringResourceIds.rating_rules_gross_earnings_title) },
            grossEarningsMessage = rating.rules?.let { strings.getString(StringResourceIds.rating_rules_gross_earnings_message) },
            actionTitle = strings.getString(StringResourceIds.rating_rules_action)
        )

        effectHandler(effect)
    }

    /**
     * A silent update skips both the Dismissed event and the error snackbar, but still reports
     * data and UpdateEnded.
     */
    suspend fun updateData(action: CourierInfoStore.Action.UpdateData) = coroutineScope {
        if (!action.isSilentUpdate) {
            messageHandler(CourierInfoStore.Event.Dismissed)
        }
        // The courier and statistics requests below both start before either is awaited, so they
        // run concurrently within this coroutineScope.
        withDelayedProgressAsync(
            action = {
                messageHandler(CourierInfoStore.Event.Closed)
            },
            function = {
                val courierResult =
                    asyncSingle(
                        courierProvider.updateCourier().andThen(Single.defer {
                            // Single.defer reads the courier only after updateCourier() completes,
                            // so the freshly updated value is emitted rather than whatever was
                            // cached when the chain was built.
                            val courier = courierProvider.courier!!
                            Single.just(courier)
                        }),
                        this
                    )

                val statisticsPeriod =
                    GalviVexPeriod(GalviVexPeriod.Length.DAY, GalviVexPeriod.PeriodStart.Current)
                val statisticsResult = asyncSingle(
                    galviVexProvider.getStatistics(statisticsPeriod),
                    this
                )

                val courierData = courierResult.await()
                val statistics = statisticsResult.await()

                courierData.data?.let {
                    // Each of CourierUpdated and StatisticsUpdated is sent only when its own
                    // request returned data, so one failing request does not block the other's
                    // result.
                    messageHandler(CourierInfoStore.Event.CourierUpdated(it))
                }

                statistics.data?.let {
                    messageHandler(CourierInfoStore.Event.StatisticsUpdated(it))
                }

                messageHandler(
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
                    val errorMessage = if (displayedError.isNetworkError) {
                        StringResourceIds.update_error_network
                    } else {
                        StringResourceIds.update_error_generic
                    }
                    if (!action.isSilentUpdate) {
                        effectHandler(CourierInfoStore.Effect.ShowErrorSnackBar(strings.getString(errorMessage)))
                    }
                }
            }
        )
    }

    suspend fun closeSheet(action: CourierInfoStore.Action.CloseSheet) {
        router.exit()
    }

    suspend fun openRatingRules(action: CourierInfoStore.Action.OpenRatingRules) {
        // Null when no courier is loaded yet, and the null is still forwarded as the update.
        val selfEmployedStatus = courierProvider.courier?.getTurkishSelfEmployedStatus()
        messageHandler(CourierInfoStore.Event.SelfEmployedStatusUpdated(selfEmployedStatus))
    }

    suspend fun markBonusMessagesShown(action: CourierInfoStore.Action.MarkBonusMessagesShown) =
        coroutineScope {
            // Suspends until markRead completes, so the action finishes only after the ids are
            // marked.
            asyncCompletable(bonusMessagesProvider.markRead(action.ids), this).await()
        }

    suspend fun openSupport(action: CourierInfoStore.Action.OpenSupport) {
        // The analytics event is recorded before control passes to the coordinator.
        Analytics.trackEvent(SurgeIndicatorPressed.INSTANCE)
        coordinator.onFailure()
    }

    suspend fun openProfile(action: CourierInfoStore.Action.OpenProfile) {
        router.navigateTo(screenFactory.statistics())
    }

    suspend fun openLink(action: CourierInfoStore.Action.OpenLink) {
        router.navigateTo(screenFactory.statusDetails(action.link))
    }

    suspend fun openStatistics(action: CourierInfoStore.Action.OpenStatistics) {
        router.navigateTo(screenFactory.penalties())
    }

    suspend fun openNotifications(action: CourierInfoStore.Action.OpenNotifications) {
        router.navigateTo(screenFactory.profile())
    }

    suspend fun openBonuses(action: CourierInfoStore.Action.OpenBonuses) {
        // This when has no else branch, so it must cover every PromoScreenVersion value.
        val screen = when (appConfigProvider.clientAppConfigStore.promoScreenVersion) {
            PromoScreenVersion.V1 -> screenFactory.rating()
            PromoScreenVersion.V2 -> screenFactory.promoScreen()
        }
        router.navigateTo(screen)
    }

    suspend fun openQuickLink(action: CourierInfoStore.Action.OpenQuickLink) {
        router.navigateTo(screenFactory.referrals())
    }

    suspend fun openServerConfig(action: CourierInfoStore.Action.OpenServerConfig) {
        router.navigateTo(screenFactory.vehicle())
    }

    suspend fun openSelfEmployedInfo(action: CourierInfoStore.Action.OpenSelfEmployedInfo) {
        router.navigateTo(screenFactory.earnings())
    }

    suspend fun openBanner(action: CourierInfoStore.Action.OpenBanner) {
        router.navigateTo(screenFactory.support())
    }
}

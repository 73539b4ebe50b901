/*
 * Builds and drives the banned-courier screen. On attach it renders once from the current courier,
 * then renders again on every non-null courier emission until detach. updateItems turns a
 * CourierWithRelations into an info item, an optional debt item and, for bans without an end date,
 * navigation actions. It also decides whether the continue button is shown. Item actions and UI
 * events navigate through the Cicerone router with screens from BannedRouter, and log-out waits
 * for a confirmation dialog that the view shows before logOut is called.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import com.zenberel.delivery.model.waiting_page.WaitingPageService
import items.ActionItem
import items.BalanceDebtItem
import items.InfoItem
import java.math.BigDecimal
import ru.mibetec.base.ui.adapter.ListItem
import com.github.terrakok.cicerone.Router
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtInstructionsOpened
import ru.mibetec.model.analytics.events.Logout
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Ban
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.LogoutReason

/**
 * Экран, на котором отображается информация о том, что курьер забанен
 */
class BannedPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateTimeFormatter: DateFormatter,
    private val strings: Strings,
    private val waitingPageProvider: WaitingPageService,
    private val screenFactory: BannedRouter,
    private val router: Router,
    private val courierProvider: CourierProvider,
) : BaseMoxyPresenter<BannedView>() {

    /**
     * Renders right away from getCurrentCourier, so the screen is filled before the stream emits.
     * That courier may be null, which updateItems handles. The subscription is tied to this view
     * and is disposed on detach.
     */
    override fun onViewAttached(view: BannedView) {
        updateItems(loadCourier())

        courierProvider
            .observeCourier()
            .observeObservableOnMain()
            .subscribe {
                // Emissions whose value is null are skipped, so the last rendered list stays on
                // screen.
                it.value?.let { courier -> updateItems(courier) }
            }
            .disposeOnDetach()
    }

    override fun onViewDetached(view: BannedView) {
    }

    // region Presentation

    private fun createBalanceDebtItem(
        amount: BigDecimal,
        url: String? = appConfigProvider.serverAppConfigStore.balanceTopUpInstructionsUrl
    ): BalanceDebtItem = if (appConfigProvider.clientAppConfigStore.isDebtPaymentEnabled) {
        // Branch order matters: when debt payment is enabled, the pay action that opens support
        // wins even if an instructions url exists. All three branches build the same label, the
        // amount formatted with its currency.
        val label = strings.formatWithPairs(
            StringResourceIds.ban_debt_amount,
            "debt" to currencyFormatUtils.formatWithCurrency(amount)
        )
        BalanceDebtItem(
            label = label,
            action = BalanceDebtItem.Action(
                text = strings.getString(StringResourceIds.ban_debt_pay),
                action = {
                    router.newRootScreen(screenFactory.showSupport())
                }
            )
        )
    } else if (url != null) {
        val label = strings.formatWithPairs(
            StringResourceIds.ban_debt_amount,
            "debt" to currencyFormatUtils.formatWithCurrency(amount)
        )
        // Reached only when payment is off and a url is set. The url default is read from the
        // server config at each call.
        BalanceDebtItem(
            label = label,
            action = BalanceDebtItem.Action(
                text = strings.getString(StringResourceIds.ban_debt_instructions),
                action = {
                    Analytics.trackEvent(
                        DebtInstructionsOpened(source = TopUpEvents.Source.WAITING_PAGE)
                    )
                    router.newRootScreen(
                        screenFactory.showDocument(
                            url,
                            strings.getString(StringResourceIds.debt_instructions_title),
                            strings.getString(StringResourceIds.debt_instructions_right_title)
                        )
                    )
                }
            )
        )
    } else {
        val label = strings.formatWithPairs(
            StringResourceIds.ban_debt_amount,
            "debt" to currencyFormatUtils.formatWithCurrency(amount)
        )
        // With neither payment nor a url, the item shows the amount with no button.
        BalanceDebtItem(
            label = label,
            action = null
        )
    }

    // endregion Presentation

    // region Data

    private fun loadCourier() = courierProvider.getCurrentCourier()

    // endregion Data

    // region Update UI with an object

    private fun resolveString(key: String, code: String?) =
        if (code != null) {
            // Tries the reason-specific key first, then the plain key. For example, key ban_title
            // with code cod_balance_debt looks up ban_title_cod_balance_debt, then ban_title. If
            // neither translates, error throws IllegalStateException.
            strings.translate("${key}_$code") ?: strings.translate(key)
        } else {
            strings.translate(key)
        } ?: error("no default string for '$key' found (code='$code'")

    private fun updateItems(courier: CourierWithRelations?) {
        val ban = courier?.ban
        val reason = ban?.reason
        // The lowercased enum name becomes the suffix for resolveString, so
        // Ban.Reason.COD_BALANCE_DEBT gives cod_balance_debt. A null courier, ban or reason leaves
        // these values null, and only the generic strings are used.
        val reasonCode = reason?.name?.lowercase()
        val endDate = courier?.banEndDate
        val items = mutableListOf<ListItem>()
        // информация о бане
        items.add(
            InfoItem(
                iconId = DrawableIds.ic_ban,
                label = courier?.banTitle ?: resolveString("ban_title", reasonCode),
                description = buildString {
                    // Server-provided banDetails take precedence over the translated reason, as
                    // banTitle does for the label.
                    append(courier?.banDetails ?: resolveString("ban_reason", reasonCode))
                    if (endDate != null) {
                        // Two newlines leave an empty line between the reason and the end date.
                        // The date is formatted and inserted into ban_end_date.
                        append('\n')
                        append('\n')
                        append(
                            dateTimeFormatter
                                .formatDateTime(DateTimeFormat.DATE_TIME_MEDIUM, endDate)
                                ?.let { strings.formatString(StringResourceIds.ban_end_date, it) }
                        )
                    }
                }
            )
        )

        // A zero debt counts as no debt, so no debt item is added.
        val debt = ban?.debt?.takeIf { it.isNotZero() }
        debt?.let {
            items.add(createBalanceDebtItem(it))
        }

        // Profile and orders actions appear only when the ban has no end date. newRootChain puts
        // the back screen under the target screen.
        if (endDate == null) {
            // стандартные опции
            items.add(
                ActionItem(
                    iconId = DrawableIds.ic_profile,
                    label = strings.getString(StringResourceIds.ban_action_profile),
                    action = {
                        router.newRootChain(
                            screenFactory.showBack(),
                            screenFactory.showProfile()
                        )
                    }
                )
            )
            items.add(
                ActionItem(
                    iconId = DrawableIds.ic_orders,
                    label = strings.getString(StringResourceIds.ban_action_orders),
                    action = {
                        router.newRootChain(
                            screenFactory.showBack(),
                            screenFactory.showOrders()
                        )
                    }
                )
            )
            // при долге по COD-балансу добавляем ещё два действия
            if (reason == Ban.Reason.COD_BALANCE_DEBT) {
                // A COD balance debt adds two more actions: balance, which makes main the new
                // root, and chat.
                items.add(
                    ActionItem(
                        iconId = DrawableIds.ic_cod_balance,
                        label = strings.getString(StringResourceIds.ban_action_cod_balance),
                        action = {
                            router.newRootScreen(screenFactory.showMain())
                        }
                    )
                )
                // Chat goes through the view because opening it needs an Android context.
                items.add(
                    ActionItem(
                        iconId = DrawableIds.ic_chat,
                        label = strings.getString(StringResourceIds.ban_action_chat),
                        action = { viewState.openChatScreen() }
                    )
                )
            }
        }
        viewState.setContentItems(items)

        // The button is hidden only when isPermanentlyBanned is true. A null courier or a null
        // flag keeps it visible.
        val hasContinueButton = courier?.isPermanentlyBanned != true
        viewState.setContinueButtonVisible(hasContinueButton)
    }

    // endregion Update UI with an object

    // region UI Events

    fun handleBackPress(): Boolean {
        // Reads the courier again instead of reusing the last rendered one, so the answer follows
        // current data.
        val courier = loadCourier()
        return if (courier?.isPermanentlyBanned == true) {
            false
        } else {
            // Продолжить в приложение
            continueToApp()
            true
        }
    }

    fun continueToApp() {
        // The waiting page state is reset before leaving. exit closes this screen, then
        // newRootScreen makes settings the new root.
        waitingPageProvider.resetWaitingPage()
        router.exit()
        router.newRootScreen(
            screenFactory.showSettings()
        )
    }

    fun requestLogOut() {
        // Only asks the view for confirmation. logOut runs when the user picks the positive
        // option.
        viewState.showLogOutConfirmation(
            strings.getString(StringResourceIds.logout_confirmation_title),
            strings.getString(StringResourceIds.logout_confirmation_message),
            strings.getString(StringResourceIds.logout_confirmation_confirm),
            strings.getString(StringResourceIds.cancel)
        )
    }

    fun logOut() {
        // The event is tracked before the courier is logged out. Navigation then closes this
        // screen and makes requisites the new root.
        Analytics.trackEvent(Logout.INSTANCE)

        courierProvider.logout(LogoutReason.MANUAL_LOGOUT)

        router.exit()
        router.newRootScreen(
            screenFactory.showRequisites()
        )
    }

    // endregion UI Events
}

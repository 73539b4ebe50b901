/*
 * Backs CourierInfoDataSource with profile navigation targets. Most routes create a new screen
 * object with no arguments or a single value. Vehicle receives the injected
 * ProfileSettingsProvider, and link delegates to the injected LinkScreenFactory. These are the
 * only two routes that depend on constructor state. No screen is cached by this class.
 */
package com.zenberel.delivery.navigation

import bonuses.BonusesScreen
import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.help.HelpScreen
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsFragmentFactory
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoDataSource
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragmentFactory
import com.zenberel.delivery.ui.profile.quarantine.QuarantineScreenFactory
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsScreen
import com.zenberel.delivery.ui.profile.wallet.WalletPath
import earnings.EarningsScreen
import links.LinkScreenFactory
import app.notification.NotificationsScreen
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.ui.courier.statistics.view.GalviVexScreen
import vehicle.VehicleScreen
import wallet.WalletFlowScreen

/**
 * Each method returns the screen it is named after; wallet opens the wallet flow at its root.
 */
class ProfileScreenFactory(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val linkScreenFactory: LinkScreenFactory
) : CourierInfoDataSource {
    override fun wallet(): WalletFlowScreen = WalletFlowScreen(WalletPath.Root)

    override fun earnings(): EarningsScreen = EarningsScreen()

    /**
     * fromHint is forwarded to BonusesScreen unchanged, and this factory attaches no meaning to
     * it.
     */
    override fun bonuses(fromHint: Boolean): BonusesScreen = BonusesScreen(fromHint)

    override fun statistics(): GalviVexScreen  = GalviVexScreen()

    /**
     * The ProfileSettingsProvider instance given to the constructor is shared with each
     * VehicleScreen created.
     */
    override fun vehicle(): VehicleScreen = VehicleScreen(profileSettingsProvider)

    override fun notifications(): NotificationsScreen  = NotificationsScreen()

    override fun promoCode(): PromoCodeFragmentFactory = PromoCodeFragmentFactory()

    override fun quarantine(): QuarantineScreenFactory = QuarantineScreenFactory()

    override fun notificationSettings(): NotificationSettingsFragmentFactory = NotificationSettingsFragmentFactory()

    /**
     * link is the only URL route here, and it goes through linkScreenFactory.
     */
    override fun link(url: String): Screen = linkScreenFactory.createLinkScreen(url)

    /**
     * Help here always carries the PROFILE HelpEvents source, unlike route help, which uses ROUTE.
     */
    override fun help(): HelpScreen = HelpScreen(HelpEvents.Source.PROFILE)

    override fun profileSettings(): ProfileSettingsScreen = ProfileSettingsScreen()

}

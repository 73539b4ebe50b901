package com.zenberel.delivery.navigation

import app.notification.NotificationsScreen
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTurkishSelfEmployedHelp
import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoScreen
import com.zenberel.delivery.ui.profile.flow.view.ProfileSettingsRouter
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragmentFactory
import com.zenberel.delivery.ui.profile.quarantine.QuarantineScreenFactory
import com.zenberel.delivery.ui.profile.selfie.view.SelfieFragment
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsScreen
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleScreen
import com.zenberel.delivery.ui.profile.wallet.WalletPath
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.ui.courier.statistics.view.GalviVexScreen
import wallet.WalletFlowScreen

/**
 * The screens of the profile tab, as ProfileExecutorBase stacks them for a profile path: the
 * courier info root (profileScreen), the settings at a block (settingsScreen), quarantine
 * (aboutScreen), adding a vehicle (logoutScreen), promo codes V1 (helpScreen) and V2, the bonuses
 * (personalDataScreen), statistics (documentsScreen), the selfie (supportScreen), the wallet,
 * the Turkish self-employed documents in the settings (taxScreen), the notifications (bankDetailsScreen) and one
 * notification (notificationsScreen).
 */
class ProfileFlowScreenFactory(
    courierProvider: CourierProvider,
    profileSettingsProvider: ProfileSettingsProvider,
) : ProfileSettingsRouter {

    override fun profileScreen(): Screen = CourierInfoScreen(false)

    override fun personalDataScreen(): Screen = FragmentScreen { BonusesFragment.newInstance(false) }

    override fun notificationsScreen(aNotification: Notification): Screen =
        FragmentScreen { NotificationDetailsFragment.create(aNotification) }

    override fun documentsScreen(): Screen = GalviVexScreen()

    override fun bankDetailsScreen(): Screen = NotificationsScreen()

    override fun taxScreen(): Screen = ProfileSettingsScreen(ProfileSettingsTurkishSelfEmployedHelp().tag)

    override fun helpScreen(): Screen = PromoCodeFragmentFactory()

    override fun supportScreen(): Screen = FragmentScreen { SelfieFragment.create() }

    override fun aboutScreen(): Screen = QuarantineScreenFactory()

    override fun walletScreen(walletPath: WalletPath): Screen = WalletFlowScreen(walletPath)

    override fun settingsScreen(sectionTag: String?): Screen = ProfileSettingsScreen(sectionTag)

    override fun logoutScreen(): Screen = SelectVehicleScreen()
}

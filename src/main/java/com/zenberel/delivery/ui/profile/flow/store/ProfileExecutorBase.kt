/*
 * Turns a profile link into a full navigation stack. navigate parses the effect's path with
 * ProfilePath.fromLink, puts the profile screen first, appends the screens that path calls for,
 * then replaces the router's whole chain with that list. Some branches read the app config or the
 * current courier, so the result can depend on the country, the referral setting and the
 * self-employed status, not on the path alone.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Executor2
import com.zenberel.delivery.model.getTurkishSelfEmployedStatus
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.flow.view.ProfileSettingsRouter
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.PromoScreenVersion
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus

abstract class ProfileExecutorBase(
    private val country: Country,
    private val appConfigProvider: AppConfigRepository,
    private val screenFactoryContract: ProfileSettingsRouter,
    private val router: Router,
    private val courierProvider: CourierProvider
) : Executor2() {

    suspend fun navigate(
        effect: ProfileStore.ProfileEffect.OpenPathEffect
    ) {
        val path = ProfilePath.fromLink(effect.path)
        // Order matters: the profile screen sits at the bottom and the last added screen ends up
        // on top, so a Root path leaves the profile screen alone and visible.
        val screens = mutableListOf<Screen>().apply {
            add(screenFactoryContract.profileScreen())
            when (path)  {
                is ProfilePath.Root -> {}
                is ProfilePath.Settings.Root -> {
                    add(screenFactoryContract.settingsScreen(null))
                }
                is ProfilePath.Settings.Block -> {
                    add(screenFactoryContract.settingsScreen(path.tag))
                }
                is ProfilePath.QuarantineId -> {
                    add(screenFactoryContract.aboutScreen())
                }
                is ProfilePath.Settings.AddVehicle -> {
                    // AddVehicle stacks three screens: profile, the settings screen for the
                    // VEHICLES block tag, and the logout screen on top.
                    add(screenFactoryContract.settingsScreen(ProfilePath.Settings.Block.VEHICLES.tag))
                    add(screenFactoryContract.logoutScreen())
                }
                is ProfilePath.PromoCodes -> {
                    // With the referral program disabled nothing is added and the user lands on
                    // the profile screen alone; otherwise the client config's promo version picks
                    // which screen goes on top.
                    if (appConfigProvider.serverAppConfigStore.isReferralProgramEnabled) {
                        add(when (appConfigProvider.clientAppConfigStore.promoScreenVersion) {
                            PromoScreenVersion.V1 -> screenFactoryContract.helpScreen()
                            PromoScreenVersion.V2 -> screenFactoryContract.personalDataScreen()
                        })
                    }
                }
                is ProfilePath.Statistics -> {
                    add(screenFactoryContract.documentsScreen())
                }
                is ProfilePath.Selfie -> {
                    add(screenFactoryContract.supportScreen())
                }
                is ProfilePath.Wallet -> {
                    add(screenFactoryContract.walletScreen(path.walletPath))
                }
                is ProfilePath.SelfEmployed -> {
                    when (country) {
                        Country.TR -> {
                            // A missing courier counts as UNAVAILABLE, so the tax screen is added
                            // only for TR with a status other than UNAVAILABLE; every other
                            // country gets the profile screen alone.
                            val status = courierProvider.getCurrentCourier()?.getTurkishSelfEmployedStatus()
                                ?: TurkishSelfEmployedStatus.UNAVAILABLE
                            if (status != TurkishSelfEmployedStatus.UNAVAILABLE) {
                                add(screenFactoryContract.taxScreen())
                            }
                        }
                        else -> {}
                    }
                }
                is ProfilePath.Notifications -> {
                    add(screenFactoryContract.bankDetailsScreen())
                    // For example, a Notifications path with a notification yields profile, bank
                    // details and notifications screens, notifications on top; without a
                    // notification the bank details screen is on top.
                    effect.notification?.let {
                        add(screenFactoryContract.notificationsScreen(it))
                    }
                }
            }
        }

        // newRootChain clears the existing back stack, so earlier screens are dropped rather than
        // kept under the new chain.
        router.newRootChain(*screens.toTypedArray())
    }
}

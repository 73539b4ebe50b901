/*
 * Drives the migration popup view. On each attach it starts a chat subscription, loads the logo
 * from the country's base URL, and sets the title and description, taking the popup's overrides
 * first and the phase's strings otherwise. It then picks the buttons for the phase, stores the
 * popup and refreshes the app config. The subscription is released on detach. Taps either exit
 * through the nullable router, which does nothing when the router is null, or open the store.
 */
package com.zenberel.delivery.ui.migration

import com.github.terrakok.cicerone.Router
import support.chat.ChatApi
import com.zenberel.delivery.model.migration.local.MigrationPopup
import migration.MigrationPopupStore
import app.res.StringResourceIds
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

class MigrationPopupPresenter(
    private val migrationPopup: MigrationPopup,
    private val migrationPopupProvider: MigrationPopupStore,
    private val country: Country,
    private val appConfigProvider: AppConfigRepository,
    private val chat: ChatApi,
    private val strings: Strings,
    private val router: Router?
) : BaseMoxyPresenter<MigrationPopupView>() {

    /**
     * Set on every attach and released on detach, so its lifetime follows the view being attached.
     */
    private var chatSubscription: ChatApi.ChatSubscription? = null

    override fun onViewAttached(view: MigrationPopupView) {
        super.onViewAttached(view)

        chatSubscription = chat.startChatSubscription()

        // The logo URL is the country's base service URL with a fixed image path appended.
        view.loadLogo(country.baseServiceUrl + "/data/img/global-mobile-logo.png")

        val phase = migrationPopup.phase

        val title = migrationPopup.titleOverride ?: strings.getString(phase.titleRes())
        val description = migrationPopup.descriptionOverride ?: strings.getString(phase.descriptionRes())

        view.displayText(title, description)

        // ANNOUNCED and REQUIRED show only the positive button. AVAILABLE shows both buttons.
        // HIDDEN changes no button.
        when (phase) {
            MigrationPopupPhase.ANNOUNCED -> {
                view.displayPositiveButton(strings.getString(StringResourceIds.announcedPositiveButton))
                view.hideNegativeButton()
            }

            MigrationPopupPhase.AVAILABLE -> {
                view.displayPositiveButton(strings.getString(StringResourceIds.availablePositiveButton))
                view.displayNegativeButton(strings.getString(StringResourceIds.availableNegativeButton))
            }
            MigrationPopupPhase.REQUIRED -> {
                view.displayPositiveButton(strings.getString(StringResourceIds.requiredPositiveButton))
                view.hideNegativeButton()
            }
            MigrationPopupPhase.HIDDEN -> {}


        }
        // This runs after the view is filled in, on every attach.
        migrationPopupProvider.setMigrationPopup(migrationPopup)
        //Refresh our config
        appConfigProvider.getAppConfigNetworkResource().refresh()
    }

    override fun onViewDetached(view: MigrationPopupView) {
        super.onViewDetached(view)
        chatSubscription?.release()
    }

    fun onCloseClicked() {
        router?.exit()
    }

    /**
     * For example, in the AVAILABLE phase a tap opens the store, while in the ANNOUNCED phase the
     * same tap closes the popup.
     */
    fun onPrimaryClicked() {
        val phase = migrationPopup.phase
        when (phase) {
            MigrationPopupPhase.ANNOUNCED -> {
                router?.exit()
            }
            MigrationPopupPhase.AVAILABLE, MigrationPopupPhase.REQUIRED -> {
                viewState.openGooglePlay()
            }
            MigrationPopupPhase.HIDDEN -> {}
        }
    }
}

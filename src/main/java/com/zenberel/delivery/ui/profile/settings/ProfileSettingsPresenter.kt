/*
 * Drives the profile settings screen. When a view attaches, it refreshes the app config and the
 * available languages, renders the rows of the visible sections, and renders them again each time
 * the courier observable emits. A section is visible when its own callback accepts the current
 * courier, the server and client config, and the available language codes. A section requested by
 * tag before a view exists waits in pendingSection and opens right after the first render.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsItem.ProfileSettingsItemText.Hint
import navigation.NavigatorProviderContract
import app.res.ResourceIds
import app.res.StringResourceIds
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Logout
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.server_locale.ServerLocaleProvider

class ProfileSettingsPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val navigatorProviderContract: NavigatorProviderContract,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val countryProvider: CountryStore,
    private val regionProvider: RegionProvider2,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val strings: Strings,
    private val courierProvider: CourierProvider,
) : BasePresenter<ProfileSettingsView>() {

    // Section requested by tag, opened once a view is attached
    private var pendingSection: ProfileSettingsSection? = null

    /**
     * Rows are built in a fixed order: visible sections in the provider's order, then the adapter
     * entry, then the phone item when there is one. The list is rebuilt from scratch on every
     * call.
     */
    private fun renderItems() {
        val sections = getVisibleSections()
        val items = mutableListOf<ListItem>()
        sections.forEach { items.add(buildItem(it)) }
        items.add(ProfileSettingsAdapter())
        createPhoneNumberItem()?.let(items::add)
        view?.showSections(items)
    }

    private fun buildItem(section: ProfileSettingsSection): ProfileSettingsItem {
        // Region and language always get a hint. Navigator gets a hint only when a default
        // navigator exists. Email gets an alert only while it still needs confirmation. Every
        // other section has no extra text.
        val itemText: ProfileSettingsItem.ProfileSettingsItemText? = when (section.sectionId) {
            ResourceIds.regionSection -> Hint(regionProvider.getDefaultRegion().name)
            ResourceIds.languageSection -> Hint(countryProvider.getDefaultLanguage().nativeName)
            ResourceIds.navigatorSection -> navigatorProviderContract.getDefaultNavigator()?.let {
                Hint(strings.getString(it.titleResourceId))
            }
            ResourceIds.emailSection -> {
                if (profileSettingsProvider.needsEmailConfirmation()) {
                    ProfileSettingsItem.ProfileSettingsItemText.Alert(strings.getString(StringResourceIds.ok))
                } else {
                    null
                }
            }
            else -> null
        }
        return ProfileSettingsItem(section, itemText)
    }

    /**
     * The callback data is built anew for each section, so the courier, both configs and the
     * language codes are read again for every section. An empty provider list yields no sections.
     */
    private fun getVisibleSections(): List<ProfileSettingsSection> {
        return profileSettingsProvider.getSections().filter {
            it.visibilityCallback(
                ProfileSettingsSection.VisibilityCallbackData(
                    courierWithRelations = courierProvider.courier,
                    serverConfig = getServerConfig(),
                    clientConfig = getClientConfig(),
                    availableLanguages = getAvailableLocales()
                )
            )
        }
    }

    private fun getClientConfig(): LocalAppConfig {
        return appConfigProvider.clientAppConfigStore
    }

    private fun getServerConfig(): AppServerConfig {
        return appConfigProvider.serverAppConfigStore
    }

    private fun getAvailableLocales(): List<String> {
        return serverLocaleProvider.getCurrentAvailableLanguages().map { it.apiCode }
    }

    /**
     * Both conditions must hold: a blank number such as "  " yields no row even when the hint flag
     * is set.
     */
    private fun createPhoneNumberItem(): PhoneNumberItem? {
        val phoneNumber = getClientConfig().supportPhoneNumber
        return if (phoneNumber.isNotBlank() && getClientConfig().isProfileSettingsContactSupportToEditHintVisible) {
            PhoneNumberItem(phoneNumber)
        } else {
            null
        }
    }

    /**
     * This needs an attached view, because view!! throws when there is none.
     */
    fun showLogoutConfirmation() {
        view!!.showProfileInfo(
            strings.getString(StringResourceIds.logoutDialogTitle),
            strings.getString(StringResourceIds.logoutDialogText),
            strings.getString(StringResourceIds.logoutDialogGreenButton),
            strings.getString(StringResourceIds.logoutDialogRedButton)
        )
    }

    /**
     * The analytics event is sent before the courier is logged out. The view then shows its empty
     * state, which requires an attached view.
     */
    fun logout() {
        Analytics.trackEvent(Logout.INSTANCE)
        courierProvider.logout(LogoutReason.MANUAL_LOGOUT)
        view!!.showEmptyState()
    }

    /**
     * Two section ids are handled in place, and any other section is handed to the view to open.
     */
    fun onSectionClicked(section: ProfileSettingsSection) {
        when (section.sectionId) {
            ResourceIds.customActionSection -> view?.hideError()
            ResourceIds.languageSection -> view?.showError()
            else -> view?.showSection(section)
        }
    }

    /**
     * The tag is matched against the blocks of visible sections only, and the first match wins. An
     * unknown tag changes nothing. For example, a tag requested before attach is kept and opened
     * by onViewAttached.
     */
    fun selectSectionByTag(tag: String) {
        val section = getVisibleSections()
            .firstOrNull { profileSettingsSection -> profileSettingsSection.blocks.any { block -> block.tag == tag } }
        if (section != null) {
            pendingSection = section
            showPendingSection()
        }
    }

    /**
     * The refresh calls are fired without waiting for a result. Fresh data reaches the list only
     * through later renders, such as courier emissions.
     */
    override fun onViewAttached(view: ProfileSettingsView) {
        appConfigProvider.getAppConfigResource().refresh()
        appConfigProvider.getAppConfigNetworkResource().refresh()
        serverLocaleProvider.updateAvailableLanguagesIfNeeded()

        // Each emission re-renders on the main thread. The subscription is registered through
        // addDisposable.
        courierProvider.observeCourier()
            .observeObservableOnMain()
            .subscribe { renderItems() }
            .addDisposable()

        // The list renders once right away, so it does not depend on the observable emitting
        // first. The pending section is opened only after this first render.
        renderItems()
        showPendingSection()
    }

    private fun showPendingSection() {
        val section = pendingSection ?: return
        // Without a view, the request stays pending until onViewAttached. It is cleared before
        // opening, so it opens once.
        if (view == null) return
        pendingSection = null
        onSectionClicked(section)
    }
}

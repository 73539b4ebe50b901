/*
 * Drives the marketing settings screen. On first attach it reads the agreement URL from the server
 * app config and sends the title, description and checkbox label to the view. It also seeds the
 * checkbox from the stored consent. After that it only saves consent changes to MarketingSettings
 * and leaves the screen through the router.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import com.github.terrakok.cicerone.Router
import app.marketing.MarketingSettings
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.appconfig.AppConfigRepository

class MarketingSettingsPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val marketingSettingsProvider: MarketingSettings,
    private val strings: Strings,
    private val router: Router
) : BaseMoxyPresenter<MarketingSettingsView>() {
    /**
     * Consent is already saved on each toggle, so closing needs no save step first.
     */
    fun onCloseClick() = router.exit()
    /**
     * Each call saves the new value at once, with no confirm or undo step.
     */
    fun setMarketingConsent(agreed: Boolean) = marketingSettingsProvider.setCourierAgreed(agreed)

    /**
     * Runs once for the presenter rather than on every view attach, so config and stored consent
     * are read only at that point.
     */
    override fun onFirstViewAttach() {
        val config = appConfigProvider.serverAppConfigStore.agreementToReceiveMarketingNotificationsUrl
        viewState.setScreenTitle(strings.getString(StringResourceIds.marketingSettingsTitle))
        // The "://marketing_agreement" link in the checkbox title is replaced by the agreement URL
        viewState.setMarketingNotificationsCheckboxTitle(strings.formatWithMap(StringResourceIds.marketingCheckboxTitle, mapOf("marketing_agreement_url" to config)).replace("://marketing_agreement", config))
        viewState.setDescription(strings.getString(StringResourceIds.marketingSettingsDescription))
        viewState.setMarketingNotificationsCheckboxChecked(marketingSettingsProvider.isCourierAgreed())
    }
}

/*
 * Builds the tariff details presenter from the fragment's argument details and passes on the
 * formatter and strings it receives.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import app.format.TemplateFormatter
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings

class FullTariffDetailsModule : BaseComponent() {

    fun createPresenter(
        fragment: FullTariffDetailsDialogFragment,
        apiTemplateFormatterContract: TemplateFormatter,
        strings: Strings
    ): FullTariffDetailsPresenter {
        return FullTariffDetailsPresenter(
            details = fragment.details,
            formatter = apiTemplateFormatterContract,
            strings = strings
        )
    }
}

/*
 * Builds the instruction presenter from the fragment's name and URL arguments, plus the injected
 * country and strings, so each fragment gets its own presenter.
 */
package com.zenberel.delivery.ui.help.article

import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings

class HelpInstructionModule : BaseComponent() {
    fun providePresenter(fragment: HelpInstructionFragment, country: Country, strings: Strings) =
        HelpInstructionPresenter(
            fragment.instructionName,
            fragment.instructionUrl,
            country,
            strings,
        )
}

/*
 * Creates a new RequiredUpdatePresenter that reads its texts from the given Strings.
 */
package com.zenberel.delivery.ui.autoupdate.required

import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings

class RequiredUpdatePresenterFactory : BaseComponent() {

    fun createPresenter(strings: Strings): RequiredUpdatePresenter {
        return RequiredUpdatePresenter(strings)
    }
}

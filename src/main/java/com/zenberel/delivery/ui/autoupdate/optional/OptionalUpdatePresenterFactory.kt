/*
 * Builds an OptionalUpdatePresenter around the given AutoUpdateManager, returning a new presenter
 * on every call.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import com.zenberel.delivery.model.autoupdate.AutoUpdateManager
import ru.mibetec.base.di.BaseComponent

class OptionalUpdatePresenterFactory : BaseComponent() {

    fun createPresenter(autoUpdateProvider: AutoUpdateManager): OptionalUpdatePresenter {
        return OptionalUpdatePresenter(autoUpdateProvider)
    }
}

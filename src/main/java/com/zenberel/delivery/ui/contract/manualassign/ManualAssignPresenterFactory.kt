/*
 * Builds a ManualAssignPresenter from the given provider, strings and router, always passing
 * AppSchedulers.mainScheduler as the scheduler on which accept results are observed.
 */
package com.zenberel.delivery.ui.contract.manualassign

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.contract.manualassign.ManualAssignProvider2
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import app.context.AppSchedulers

class ManualAssignPresenterFactory : RouterResolver() {
    fun createPresenter(
        provider: ManualAssignProvider2,
        strings: Strings,
        router: Router,
    ) = ManualAssignPresenter(
        mainThreadScheduler = AppSchedulers.mainScheduler,
        provider = provider,
        strings = strings,
        router = router,
    )
}

/*
 * Puts together the selfie screen's SelfieStore from its reducer, executor, view state mapper and
 * runtime, plus the courier provider that the store reads its initial state and later updates
 * from.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.github.terrakok.cicerone.Router
import com.talledor.base.tea.Store
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.selfie.view.SelfieFragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import stores.StoresRegistry

/**
 * Builds the selfie screen's store, kept by the fragment's unique id.
 */
class SelfiePresentationModule : RouterResolver() {

    fun createStore(
        fragment: SelfieFragment,
        router: Router,
        component: SelfieStoreComponent,
        strings: Strings,
        profileSettingsProvider: ProfileSettingsProvider,
        courierProvider: CourierProvider,
    ): SelfieStore = StoresRegistry.getOrCreate(fragment.uniqueId) {
        // SelfieReducerImpl is one object shared by every store, while the executor and mapper are
        // created new each time this block runs; only the executor gets the router.
        SelfieStore(
            reducer = SelfieReducerImpl,
            executor = SelfieExecutor(component, profileSettingsProvider, router, strings),
            stateMapper = SelfieViewStateMapper(strings),
            runtime = Store.Runtime.DefaultRuntime,
            courierProvider = courierProvider,
        )
    }
}

/*
 * Builds the ProfileStore for a ProfileFlowFragment, fetching it from StoresRegistry under the
 * fragment's uniqueId. The builder wires an executor that navigates with the fragment's own
 * Cicerone router, searches the fragment's ancestors for a ProfileFlowStoreListener to act as
 * coordinator, and passes the fragment's initial path and notification so the store can open them
 * when created.
 */
package com.zenberel.delivery.ui.profile.flow.store

import androidx.fragment.app.Fragment
import com.talledor.base.tea.Store
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
import com.zenberel.delivery.ui.profile.flow.view.ProfileSettingsRouter
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import stores.StoresRegistry

class ProfilePresentationModule : RouterResolver() {
    fun provideStore(
        courierProvider: CourierProvider,
        country: Country,
        appConfigProvider: AppConfigRepository,
        screenFactory: ProfileSettingsRouter,
        fragment: ProfileFlowFragment
    ): ProfileStore {
        // The lambda builds the store for this uniqueId; its last expression, the ProfileStore, is
        // the value it returns to getOrCreate.
        return StoresRegistry.getOrCreate(fragment.uniqueId) {
            val executor = ProfileExecutor(
                country = country,
                appConfigProvider = appConfigProvider,
                screenFactoryContract = screenFactory,
                router = fragment.cicerone.router,
                courierProvider = courierProvider
            )
            val stateMapper = ProfileStateMapper()

            // Walk up the parent fragments until one exposes a profile flow coordinator
            var parent: Fragment? = fragment.parentFragment
            Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
            var coordinator: ProfileFlowStoreListener? = null
            // Each ancestor is checked in turn for a Moxy presenter (plain or dialog flow
            // fragment), then a TEA store, then an MVVM view model; the nearest ancestor with a
            // matching listener wins, and the loop stops once parentFragment is null at the top of
            // the tree.
            while (parent != null) {
                val moxyCoordinator = (parent as? BaseMoxyFragment<*>)?.presenter
                    ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
                if (moxyCoordinator is ProfileFlowStoreListener) {
                    coordinator = moxyCoordinator
                    break
                }
                val teaCoordinator = (parent as? BaseTeaFragment<*, *>)?.store
                if (teaCoordinator is ProfileFlowStoreListener) {
                    coordinator = teaCoordinator
                    break
                }
                val mvvmCoordinator = (parent as? BaseMvvmFragment<*, *>)?.viewModel
                if (mvvmCoordinator is ProfileFlowStoreListener) {
                    coordinator = mvvmCoordinator
                    break
                }
                parent = parent?.parentFragment
            }
            // Reaching the top without a match throws, so building the store fails unless the
            // profile flow fragment is nested under a fragment whose presenter, store or view
            // model is a ProfileFlowStoreListener.
            val foundCoordinator = coordinator
                ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

            // The shared ProfileReducerImpl object and the default runtime are used; link and
            // notification are kept for the first dispatch in onCreate.
            ProfileStore(
                reducer = ProfileReducerImpl,
                executor = executor,
                stateMapper = stateMapper,
                runtime = Store.Runtime.DefaultRuntime,
                coordinator = foundCoordinator,
                link = fragment.initialPath,
                notification = fragment.notification
            )
        }
    }
}

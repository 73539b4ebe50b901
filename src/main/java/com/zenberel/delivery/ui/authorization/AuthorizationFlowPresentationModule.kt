/*
 * Creates the authorization flow presenter for a fragment. It takes the router from the fragment's
 * cicerone and the coordinator from the nearest ancestor fragment whose presenter, store or view
 * model implements AuthorizationFlowCallbacks. The ancestor walk starts at the immediate parent,
 * stops at the first match and throws if none is found. The remaining dependencies and the
 * fragment's root-navigation flag are passed straight to the presenter.
 */
package com.zenberel.delivery.ui.authorization

import app.abtesting.AbTestingProvider2
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import otp.OneTimePasswordProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.account_security.AccountSecurityProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order_list.OrderListItemsContract

class AuthorizationFlowPresentationModule: RouterResolver() {

    fun authorizationFlowPresenter(
        fragment: AuthorizationFlowFragment,
        registrationFormProvider: RegistrationFormManager,
        abTestingProvider: AbTestingProvider2,
        globalPushHandlerContract: GlobalPushHandlerContract,
        oneTimePasswordProvider: OneTimePasswordProvider,
        screenFactoryContract: RegistrationService,
        appConfigProvider: AppConfigRepository,
        ordersListItemsProvider: OrderListItemsContract,
        accountSecurityProvider: AccountSecurityProvider,
        ): AuthorizationFlowPresenter {
        // The cast throws ClassCastException if the cicerone's router is not a Router.
        val router = fragment.cicerone.router as Router

        // Ищем ближайший родительский фрагмент, чей презентер, стор или вьюмодель является координатором
        var parent: Fragment? = fragment.parentFragment
        Log2.d("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: AuthorizationFlowCallbacks? = null
        while (parent != null) {
            // For each ancestor the Moxy presenter is checked first, then a TEA store, then an
            // MVVM view model, so on one fragment the presenter takes precedence.
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is AuthorizationFlowCallbacks) {
                coordinator = presenter
                break
            }
            val store = (parent as? BaseTeaFragment<*, *>)?.store
            if (store is AuthorizationFlowCallbacks) {
                coordinator = store
                break
            }
            val viewModel = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is AuthorizationFlowCallbacks) {
                coordinator = viewModel
                break
            }
            parent = parent.parentFragment
        }
        // Example: the fragment sits inside A inside B, and only B's view model implements the
        // callbacks; A is skipped and B's view model is used. With no match, error() throws
        // IllegalStateException.
        val parentCoordinator = coordinator
            ?: error("Fragment " + fragment.javaClass.simpleName + " has no parent coordinator")

        val isRootNavigationAllowed = fragment.isRootNavigationAllowed
        return AuthorizationFlowPresenter(
            router, parentCoordinator, registrationFormProvider, abTestingProvider,
            globalPushHandlerContract, oneTimePasswordProvider, screenFactoryContract, appConfigProvider,
            ordersListItemsProvider, accountSecurityProvider, isRootNavigationAllowed
        )
    }
}

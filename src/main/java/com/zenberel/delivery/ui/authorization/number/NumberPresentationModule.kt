/*
 * Dagger module that builds the NumberPresenter for a NumberFragment. It first searches the
 * fragment's ancestors for the nearest one whose Moxy presenter, TEA store or MVVM view model
 * implements VerificationListener, and hands that object to the presenter as its coordinator. The
 * other arguments come from injected dependencies. The phone utilities are taken from
 * PhoneFormatProvider, and the form version and root-navigation flag are read from the fragment
 * itself when the presenter is provided.
 */
package com.zenberel.delivery.ui.authorization.number

import dagger.Provides
import app.marketing.MarketingSettings
import app.phone.di.PhoneFormatProvider
import app.presenter.views.VerificationListener
import com.zenberel.delivery.model.registration.RegistrationProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository

class NumberPresentationModule : RouterResolver() {
    @Provides
    fun providePhonePresenter(
        fragment: NumberFragment,
        appConfigProvider: AppConfigRepository,
        phoneFormatProvider: PhoneFormatProvider,
        registrationFormProvider: RegistrationFormManager,
        registrationProvider: RegistrationProvider2,
        marketingSettingsProvider: MarketingSettings,
        strings: Strings
    ): NumberPresenter {
        // Declared without a value, which Kotlin accepts because the loop below exits only through
        // a break right after an assignment, or by throwing.
        val coordinator: VerificationListener
        var parentFragment = fragment.parentFragment
        // Logs only the immediate parent's class name, or "undefined" when the fragment has no
        // parent.
        Log2.debug("FindCoordinator") { parentFragment?.javaClass?.name ?: "undefined" }
        // Walk up the parent fragments until one exposes a presenter, store or view model acting as coordinator
        while (true) {
            // Reaching the top of the hierarchy without a match is an error, so a NumberFragment
            // must be nested under a fragment that exposes a VerificationListener.
            val parent = parentFragment
                ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
            // Within one ancestor the presenter is tried before the store and the view model, and
            // a nearer matching ancestor wins over higher ones.
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is VerificationListener) {
                coordinator = presenter
                break
            }
            val store = (parent as? BaseTeaFragment<*, *>)?.store
            if (store is VerificationListener) {
                coordinator = store
                break
            }
            val viewModel = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is VerificationListener) {
                coordinator = viewModel
                break
            }
            parentFragment = parent.parentFragment
        }

        return NumberPresenter(
            coordinator,
            appConfigProvider,
            phoneFormatProvider.getUtils(),
            registrationFormProvider,
            registrationProvider,
            fragment.formVersion,
            marketingSettingsProvider,
            strings,
            fragment.isRootNavigationAllowed
        )
    }
}

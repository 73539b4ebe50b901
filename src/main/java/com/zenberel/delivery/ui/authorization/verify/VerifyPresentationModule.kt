/*
 * Builds the VerifyPresenter for a VerifyFragment by searching the fragment's ancestors for a
 * presenter, store or view model that implements RegistrationListener, then combining it with
 * values read from the fragment and the injected services. If no ancestor qualifies, the search
 * throws before anything is built, so the fragment must already be nested under such a coordinator
 * when this runs.
 */
package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.Fragment
import app.clock.Clock
import otp.OneTimePasswordProvider
import app.phone.di.PhoneFormatProvider
import app.presenter.views.RegistrationListener
import com.zenberel.delivery.model.registration.RegistrationProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.logging.logDebug
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository

class VerifyPresentationModule : RouterResolver() {
    fun provideVerifyPresenter(
            appConfigProvider: AppConfigRepository,
            clock: Clock,
            fragment: VerifyFragment,
            registrationFormProvider: RegistrationFormManager,
            registrationProvider: RegistrationProvider2,
            strings: Strings,
            dateTimeFormatter: DateFormatter,
            phoneFormatProvider: PhoneFormatProvider,
            oneTimePasswordProvider: OneTimePasswordProvider,
    ): VerifyPresenter{
        // The search starts at the direct parent, so the fragment itself is never checked.
        var parent: Fragment? = fragment.parentFragment
        logDebug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        // Walk up the parent fragments until one exposes a registration coordinator
        var coordinatorCandidate:Any? = null
        while (parent != null) {
            // Each ancestor is probed in a fixed order: Moxy presenter (plain, then dialog flow),
            // TEA store, MVVM view model. The first listener found wins.
            val maybeFragment = parent as? BaseMoxyFragment<*>
            coordinatorCandidate = maybeFragment?.presenter
                    ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (coordinatorCandidate is RegistrationListener) {
                break
            }
            coordinatorCandidate = (parent as? BaseTeaFragment<*, *>)?.store
            if (coordinatorCandidate is RegistrationListener) {
                break
            }
            coordinatorCandidate = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (coordinatorCandidate is RegistrationListener) {
                break
            }
            // Example: parent A matches nothing, so the loop moves to A's parent B; if B's store
            // is a listener, the loop breaks at the store check with that store.
            parent = parent.parentFragment
        }

        // This is reached when the chain runs out, including when the fragment has no parent at
        // all.
        if (coordinatorCandidate !is RegistrationListener) {
            throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
        }


        // The type check above smart-casts the candidate to RegistrationListener. The resend
        // duration is read from the server config only at build time.
        return VerifyPresenter(
                coordinatorCandidate,
                clock,
                fragment.phoneNumber,
                fragment.predefinedCode,
                fragment.isCodeAlreadySent,
                registrationFormProvider,
                registrationProvider,
                fragment.formVersion,
                strings,
                dateTimeFormatter,
                appConfigProvider.serverAppConfigStore.verificationSmsResendDuration,
                phoneFormatProvider.getUtils(),
                fragment.verificationSpec,
                oneTimePasswordProvider = oneTimePasswordProvider,
        )
    }
}

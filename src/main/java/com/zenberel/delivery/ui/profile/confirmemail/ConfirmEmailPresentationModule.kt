/*
 * Builds ConfirmEmailViewModel and links it to whichever screen hosts the confirm email fragment.
 * createViewModel climbs the fragment's parent chain and takes the first ancestor whose presenter,
 * store or view model is a ConfirmEmailCallback. It then builds the view model from that callback,
 * the fragment's email and the injected formatter, settings provider and strings.
 */
package com.zenberel.delivery.ui.profile.confirmemail

import androidx.fragment.app.Fragment
import app.html.TextFormatter
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import viewmodel.ViewModelRegistry

class ConfirmEmailPresentationModule : RouterResolver() {

    /**
     * The view model is kept under the fragment's uniqueId; the callback is the nearest ancestor
     * whose presenter, store or view model implements [ConfirmEmailCallback].
     */
    fun createViewModel(
        fragment: ConfirmEmailFragment,
        presenter: TextFormatter,
        profileSettingsProvider: ProfileSettingsProvider,
        strings: Strings
    ): ConfirmEmailViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        var parent: Fragment? = fragment.parentFragment
        // Logs only the immediate parent's class name, or "undefined" when the fragment has no
        // parent.
        Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: ConfirmEmailCallback? = null
        while (parent != null) {
            // For each ancestor only the first non-null holder in this order is tested; if it is
            // not a callback, the walk moves up a level even when a later cast would have matched.
            val candidate = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
                ?: (parent as? BaseTeaFragment<*, *>)?.store
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (candidate is ConfirmEmailCallback) {
                coordinator = candidate
                break
            }
            parent = parent.parentFragment
        }
        // If no ancestor up the chain provides a callback, checkNotNull throws
        // IllegalStateException with the fragment's class name.
        ConfirmEmailViewModel(
            coordinator = checkNotNull(coordinator) {
                "Fragment ${fragment.javaClass.simpleName} has no parent coordinator"
            },
            email = fragment.email,
            htmlFormatterContract = presenter,
            profileSettingsProvider = profileSettingsProvider,
            strings = strings
        )
    }
}

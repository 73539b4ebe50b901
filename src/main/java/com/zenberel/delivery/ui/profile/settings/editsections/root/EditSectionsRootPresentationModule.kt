/*
 * Dagger module that builds the presenter for EditSectionsRootFragment. It takes the section from
 * the fragment and finds a navigator by walking up the parent fragments. At each level it looks at
 * the presenter, store or view model that the known base fragment types expose, and the first one
 * that implements EditSectionsRootNavigator is used. If no ancestor provides one, creating the
 * presenter fails.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import dagger.Module
import dagger.Provides
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.courier.CourierProvider

@Module
class EditSectionsRootPresentationModule : RouterResolver() {

    @Provides
    fun presenter(
        courierProvider: CourierProvider,
        fragment: EditSectionsRootFragment,
        profileSettingsProvider: ProfileSettingsProvider,
        strings: Strings
    ): EditSectionsRootPresenter {
        val section = fragment.section

        // Walk up the parent fragments until one exposes the coordinator
        var parent: Fragment? = fragment.parentFragment
        // Logs only the immediate parent's class name, or "undefined" when the fragment has no
        // parent.
        Log2.d("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: EditSectionsRootNavigator? = null
        while (parent != null) {
            // The checks run in this order: Moxy fragment presenter, dialog-flow presenter, TEA
            // store, MVVM view model. Because the walk starts at the nearest parent, the closest
            // ancestor that matches wins.
            coordinator = ((parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? EditSectionsRootNavigator
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? EditSectionsRootNavigator
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? EditSectionsRootNavigator
            if (coordinator != null) {
                break
            }
            parent = parent.parentFragment
        }
        // Throws IllegalStateException when no ancestor matched, including when the fragment has
        // no parent at all.
        val navigator = checkNotNull(coordinator) {
            "Fragment " + fragment.javaClass.simpleName + " has no parent coordinator"
        }

        return EditSectionsRootPresenter(
            navigator,
            courierProvider,
            profileSettingsProvider,
            section,
            strings
        )
    }

}

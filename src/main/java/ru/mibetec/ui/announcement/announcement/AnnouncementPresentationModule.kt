/*
 * Supplies the announcement view model, building it from the fragment's nearest ancestor that acts
 * as an AnnouncementView coordinator, together with the shared Strings.
 */
package ru.mibetec.ui.announcement.announcement

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import viewmodel.ViewModelRegistry

class AnnouncementPresentationModule : RouterResolver() {

    fun provideAnnouncementPresenter(fragment: AnnouncementFragment, strings: Strings): AnnouncementViewModel {
        return ViewModelRegistry.get(fragment.uniqueId) {
            // Ищем координатора среди родительских фрагментов
            Log2.d("FindCoordinator") { "${fragment.parentFragment?.javaClass?.name ?: "undefined"}" }
            // Walks ancestors nearest first; the first presenter, store or view model that is an
            // AnnouncementView wins.
            val coordinator = generateSequence(fragment.parentFragment) {
                // The sequence ends at the first fragment with no parent; ancestors whose
                // presenter, store or view model is not an AnnouncementView map to null and are
                // skipped.
                it.parentFragment
            }.mapNotNull {
                ((it as? BaseMoxyFragment<*>)?.presenter
                    ?: (it as? BaseMoxyDialogFlowFragment<*>)?.presenter
                    ?: (it as? BaseTeaFragment<*, *>)?.store
                    ?: (it as? BaseMvvmFragment<*, *>)?.viewModel) as? AnnouncementView
            }.firstOrNull()
            // Fails with IllegalStateException when nothing matches; for example, a fragment added
            // straight to an activity has a null parentFragment, which gives an empty sequence.
            checkNotNull(coordinator) {
                "Fragment ${fragment.javaClass.simpleName} has no parent coordinator"
            }
            AnnouncementViewModel(coordinator, strings)
        }
    }
}

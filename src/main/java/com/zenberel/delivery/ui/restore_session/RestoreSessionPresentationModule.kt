package com.zenberel.delivery.ui.restore_session

import android.content.Context
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.restore_session.RestoreSessionProvider2
import app.presenter.views.LoadingListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class RestoreSessionPresentationModule : RouterResolver() {

    fun restoreSessionPresenter(
        fragment: RestoreSessionFragment,
        context: Context,
        restoreSessionProvider: RestoreSessionProvider2
    ): RestoreSessionPresenter {
        // Walks up the parent fragments until one exposes a LoadingListener. At each level it
        // checks the Moxy presenter, the dialog-flow presenter, the TEA store and then the MVVM
        // view model, so the nearest ancestor wins. The lazy sequence yields at most one value,
        // which firstOrNull takes.
        val coordinator = sequence<LoadingListener> {
            var parent: Fragment? = fragment.parentFragment
            // Logs only the direct parent, or "undefined" when the fragment has none.
            Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
            while (parent != null) {
                // MoxyFragment
                val parentAsMoxyFragment = (parent as? BaseMoxyFragment<*>)?.presenter
                if (parentAsMoxyFragment is LoadingListener) {
                    yield(parentAsMoxyFragment)
                    break
                }

                // MoxyDialogFlowFragment
                val parentAsMoxyFlowFragment = (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
                if (parentAsMoxyFlowFragment is LoadingListener) {
                    yield(parentAsMoxyFlowFragment)
                    break
                }

                // TeaFragment
                val parentAsTeaFragment = (parent as? BaseTeaFragment<*, *>)?.store
                if (parentAsTeaFragment is LoadingListener) {
                    yield(parentAsTeaFragment)
                    break
                }

                // MvvmFragment
                val parentAsMvvmFragment = (parent as? BaseMvvmFragment<*, *>)?.viewModel
                if (parentAsMvvmFragment is LoadingListener) {
                    yield(parentAsMvvmFragment)
                    break
                }

                parent = parent.parentFragment
            }
        }.firstOrNull()

        // Fails when the presenter is built rather than creating a presenter with no coordinator.
        if (coordinator == null) {
            error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
        }

        return RestoreSessionPresenter(
            coordinator, context, restoreSessionProvider
        )
    }
}

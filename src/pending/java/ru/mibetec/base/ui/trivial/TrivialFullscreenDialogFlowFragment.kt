/*
 * Hosts a flow inside a full-screen dialog, with its presenter obtained by Moxy from
 * presenterProvider. The initial screen factory is not read from arguments but from a companion
 * map keyed by uniqueId. Both taps on the container and back presses go to the presenter, which
 * dismisses the dialog. destroyFragment removes this instance's map entry.
 */
package ru.mibetec.base.ui.trivial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.terrakok.cicerone.Screen
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.R
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.InstanceCacheOwner
import ru.mibetec.base.ui.databinding.TrivialFullscreenDialogFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding

/** Trivial flow fragment in a full screen dialog based on BaseMoxyDialogFlowFragment. **/
class TrivialFullscreenDialogFlowFragment :
    BaseMoxyDialogFlowFragment<TrivialFullscreenDialogFlowPresenter>(), TrivialFullscreenDialogFlowView,
    InstanceCacheOwner<() -> Unit> {

    companion object {
        /**
         * One map shared by every instance; an entry stays until destroyFragment removes it.
         */
        private val initialScreenFactories = HashMap<String, () -> Screen>()
    }

    private val binding by viewBinding(TrivialFullscreenDialogFlowFragmentBinding::inflate)

    override val presenter: TrivialFullscreenDialogFlowPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * With no entry for uniqueId, the lookup yields null and casting null to the non-null function
     * type throws on first access.
     */
    val initialScreenFactory by lazy { initialScreenFactories[uniqueId] as () -> Screen }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.setOnClickListener { presenter.onCloseClicked() }
    }

    override val containerId: Int = R.id.fullscreenDialogFlowContainer

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always reports the press as handled after delegating to the presenter.
        return true
    }

    override fun destroyFragment() {
        super.destroyFragment()
        // Runs after the base cleanup and drops only this instance's factory.
        initialScreenFactories.remove(uniqueId)
    }
}

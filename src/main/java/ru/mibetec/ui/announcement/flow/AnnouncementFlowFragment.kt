/*
 * Hosts the announcement flow: its child screens go into the layout container, and error effects
 * from the flow view model are shown as error snackbars.
 */
package ru.mibetec.ui.announcement.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import announcement.R
import ru.mibetec.base.ui.base.BaseMvvmFlowFragment
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.viewBinding

class AnnouncementFlowFragment : BaseMvvmFlowFragment<AnnouncementFlowViewModel, AnnouncementFlowViewModel.Effect>() {

    /**
     * Child screens of this flow are placed in the layout's container.
     */
    override fun getContainerId(): Int = R.id.container

    /**
     * The binding comes from the viewBinding delegate, and onCreateView returns its root as this
     * fragment's view.
     */
    private val binding: TrivialFlowFragmentBinding by viewBinding(TrivialFlowFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout =
        binding.root

    override fun handleEffect(eff: AnnouncementFlowViewModel.Effect) {
        // Effect is sealed, and ShowError is its only subtype, so a new effect type needs its own
        // branch here.
        when (eff) {
            is AnnouncementFlowViewModel.Effect.ShowError -> {
                // The snackbar is attached to the host activity rather than to this fragment's
                // view.
                SnackbarPlus.show(requireActivity(), SnackbarPlus.Style.ERROR, eff.message)
            }
        }
    }

    companion object {
        /**
         * Starts with an empty Bundle as arguments.
         */
        fun createFragment() = AnnouncementFlowFragment().apply { arguments = Bundle() }
    }
}

/*
 * Android side of the unauthorized flow. It keeps the logout reason and skip flag in its
 * arguments, hosts child screens in a plain container, and carries out the navigation commands its
 * presenter sends through UnauthorizedView. UnauthorizedFlowPresenterFactory reads both values
 * from this fragment, so newInstance must set the arguments before the presenter is created. Going
 * to the main or profile screen finishes the activity's affinity, and a restart relaunches
 * UnauthorizedActivity.
 */
package com.zenberel.delivery.ui.unauthorized

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.InstanceCacheOwner
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.LogoutReason
import ui.R

class UnauthorizedFlowFragment :
    BaseMoxyFlowFragment<UnauthorizedFlowPresenter>(),
    UnauthorizedView, InstanceCacheOwner {

    companion object Attributes {

        fun newInstance(logoutReason: LogoutReason?, skipRestoreSession: Boolean): UnauthorizedFlowFragment {
            val fragment = UnauthorizedFlowFragment()
            val args = Bundle()
            // These keys must match the getters below. They are separate from the activity's
            // Extras keys, which only the activity reads.
            args.putSerializable("logoutReason", logoutReason)
            args.putBoolean("skipRestoreSession", skipRestoreSession)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)
    override val containerId = R.id.container

    /**
     * This is read from the arguments on every access, not cached. It is null when the arguments
     * are missing or hold something other than a LogoutReason.
     */
    val logoutReason: LogoutReason? get() = arguments?.getSerializable("logoutReason") as? LogoutReason

    /**
     * False when the fragment has no arguments.
     */
    val skipRestoreSession: Boolean get() = arguments?.getBoolean("skipRestoreSession") ?: false

    override val presenter: UnauthorizedFlowPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    /**
     * Finishing after the launch keeps the unauthorized screens out of the back stack once
     * authorization has succeeded.
     */
    override fun openMainScreen() {
        MainActivity.launch(requireContext())
        requireActivity().finishAffinity()
    }

    override fun openLoggedOutWarning(icon: AlertIcon, title: CharSequence, message: CharSequence) {
        showAlertWithAllCallbacks(icon = icon, title = title, message = message)
    }

    /**
     * The relaunch uses the default logout reason, which is null, so the warning is not shown a
     * second time. launch finishes the current affinity, so the flow starts again in a fresh
     * activity.
     */
    override fun restartUnauthorizedScreen(skipRestoreSession: Boolean) {
        requireActivity().overridePendingTransition(R.anim.enterAnim, R.anim.exitAnim)
        UnauthorizedActivity.launch(requireActivity(), skipRestoreSession = skipRestoreSession)
    }

    override fun onCacheClear() = remove2()

    /**
     * Opens MainActivity directly on the profile tab. The presenter calls this when registration
     * is requested.
     */
    override fun openProfileScreen() {
        MainActivity.launchWithPath(requireContext(), MainPath.fromTab(MainTab.PROFILE))
        requireActivity().finishAffinity()
    }
}

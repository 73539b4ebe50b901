/*
 * Hosts the authorization and registration flow as a Moxy flow fragment. Its layout is inflated
 * through view binding, and its presenter is obtained from presenterProvider under a fixed tag.
 * Its progress view is shown or hidden when the presenter calls the view methods. The only
 * argument, whether root-level navigation is allowed, is written by newInstance and read back from
 * the arguments.
 */
package com.zenberel.delivery.ui.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.AuthorizationFlowFragmentBinding
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.getBooleanArgument
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withBooleanArgument
import ru.mibetec.model.analytics.screens.AuthorizationScreen
import ru.mibetec.model.analytics.screens.Screen

/**
 * Фрагмент авторизации и регистрации.
 */
class AuthorizationFlowFragment : BaseMoxyFlowFragment<AuthorizationFlowPresenter>(), AuthorizationFlowView {

    private val binding by viewBinding(AuthorizationFlowFragmentBinding::inflate)

    /**
     * The tag is the presenter class name plus ".presenter", the same for every instance of this
     * fragment.
     */
    override val presenter: AuthorizationFlowPresenter by MoxyKtxDelegate(mvpDelegate, AuthorizationFlowPresenter::class.java.name + ".presenter") {
        presenterProvider.get()
    }

    override fun getScreen(): Screen = AuthorizationScreen.INSTANCE

    /**
     * Container id handed to the flow base class for the flow's nested screens.
     */
    override val containerId: Int = R.id.progress_frame

    /**
     * Read from the arguments on every access; a fragment not created through newInstance yields
     * false.
     */
    val isRootNavigationAllowed: Boolean get() = getBooleanArgument(ARGS_ROOT_NAVIGATION_ALLOWED, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun showInitialLoadingProgress() {
        binding.progress.isVisible = true
    }

    override fun hideInitialLoadingProgress() {
        binding.progress.isVisible = false
    }

    companion object {

        private const val ARGS_ROOT_NAVIGATION_ALLOWED = "args.root_navigation_allowed"

        /**
         * @param isRootNavigationAllowed позволена ли навигация на уровне рутового экрана.
         */
        fun newInstance(isRootNavigationAllowed: Boolean) =
            AuthorizationFlowFragment().withBooleanArgument(
                ARGS_ROOT_NAVIGATION_ALLOWED,
                isRootNavigationAllowed
            )
    }
}

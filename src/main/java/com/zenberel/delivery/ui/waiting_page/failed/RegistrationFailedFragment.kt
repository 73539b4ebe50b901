/*
 * Shows the waiting page for the failed registration state and lets the courier log out. A button
 * tap goes to the presenter, which asks this view to show a confirmation alert. Confirming records
 * a Logout analytics event and calls presenter.logout. The presenter then calls openOrders, which
 * starts MainActivity again and clears the current task.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.StringResourceIds
import com.zenberel.delivery.databinding.RegistrationFailedFragmentBinding
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.waiting_page.root.BaseWaitingPageFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Logout

internal class RegistrationFailedFragment :
    BaseWaitingPageFragment(WaitingPageState.FAILED), RegistrationFailedView {
    companion object {
        fun newInstance() = RegistrationFailedFragment()
    }

    /**
     * The provider's result is cast to RegistrationFailedPresenter, so any other presenter type
     * throws ClassCastException when Moxy first creates it.
     */
    override val presenter by moxyPresenter { presenterProvider.get() as RegistrationFailedPresenter }
    private val binding by viewBinding(RegistrationFailedFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            actionButton.setOnClickListener { presenter.onLogoutRequested() }
        }
    }

    override fun showLogoutConfirmationScreen() {
        showAlertWithAllCallbacks(
            cancellable = true,
            icon = AlertIcon.ErrorIcon,
            title = getString(StringResourceIds.logout_confirmation_title),
            message = getString(StringResourceIds.logout_confirmation_message),
            positiveOption = AlertOption(
                title = getString(StringResourceIds.logout_confirmation_button),
                style = AlertOption.OptionStyle.FilledOptionStyle,
                action = {
                    Analytics.trackEvent(Logout.INSTANCE)
                    presenter.logout()
                }
            ),
            negativeOption = AlertOption(
                title = getString(StringResourceIds.cancel),
                style = AlertOption.OptionStyle.OutlinedOptionStyle
            )
        )
    }

    override fun openOrders() {
        with(requireActivity()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            // launchWithPath starts MainActivity, then finishAffinity closes this activity and the
            // ones below it in the task that share its affinity, so Back cannot return to the
            // waiting page.
            MainActivity.launchWithPath(requireContext())
            finishAffinity()
        }
    }
}

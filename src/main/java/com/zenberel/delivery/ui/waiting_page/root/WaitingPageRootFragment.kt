/*
 * Hosts the waiting-page flow: a swipe-to-refresh layout with a toolbar, plus a container where a
 * child fragment matching the registration state reported by the presenter is swapped in. Pulling
 * to refresh asks the presenter for an update, and the presenter answers through showState,
 * setProgressVisible, showError or openMainScreen. The displayed child fragment doubles as the
 * stored state, because getCurrentState reads it back by its type. Back presses are forwarded to
 * that child.
 */
package com.zenberel.delivery.ui.waiting_page.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.res.ResourceIds
import app.res.StringResourceIds
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedFragment
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.ResubmitRequisitesFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.view.ResubmitRequisitesV2Fragment
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment
import app.ui.binding.WaitingPageFragmentBinding
import ru.mibetec.base.ui.base.BackInterceptor
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.WaitingPageScreen

class WaitingPageRootFragment :
    TrackedPresenterActivity<WaitingPageRootView, WaitingPageRootPresenter>(), WaitingPageRootView {
    private val binding by viewBinding(WaitingPageFragmentBinding::inflate)

    override fun getScreen(): Screen {
        return WaitingPageScreen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            titleText.setText(StringResourceIds.waiting_page_title)
            // The toolbar's back button opens help; it does not navigate back.
            backButton.setOnClickListener { onHelpClicked(it) }
            refreshLayout.setOnRefreshListener { onRefreshRequested() }
        }
    }

    /**
     * Finishing the host after launching the main screen keeps back from returning to the waiting
     * page.
     */
    override fun openMainScreen() {
        MainActivity.launch(requireContext())
        requireActivity().finish()
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.refreshLayout.isRefreshing = isVisible
    }

    /**
     * The child is replaced only when its state differs, so refreshes that return an unchanged
     * state keep the existing fragment and its input. Both resubmit fragments map to RESUBMIT, so
     * a change in shouldUseNewResubmit alone does not swap them. The toolbar visibility is still
     * updated on every call.
     */
    override fun showState(state: WaitingPageState, shouldUseNewResubmit: Boolean) {
        if (getCurrentState() != state) {
            childFragmentManager
                .beginTransaction()
                .replace(ResourceIds.container, createFragmentFor(state, shouldUseNewResubmit))
                .commit()
        }
        binding.toolbar.setVisibleOrGone(state != WaitingPageState.BANNED)
    }

    override fun showError(errorMessage: String) {
        SnackbarPlus.show(binding.root, SnackbarPlus.Style.ERROR, errorMessage)
    }

    /**
     * Returns true only when the current child implements BackInterceptor and consumes the press.
     * Otherwise it returns false, which lets the host handle back.
     */
    override fun onBackPressed(): Boolean {
        return (getCurrentChildFragment() as? BackInterceptor)?.onBackPressed() ?: false
    }

    private fun onHelpClicked(clickedView: View) {
        HelpActivity.start(requireContext(), HelpEvents.Source.WAITING_PAGE)
    }

    private fun onRefreshRequested() {
        presenter.onUpdateRequested()
    }


    private fun createFragmentFor(
        state: WaitingPageState,
        shouldUseNewResubmitProcess: Boolean
    ): Fragment {
        return when (state) {
            WaitingPageState.WAITING -> WaitingForApprovalFragment.create()
            // RESUBMIT is the only state with two screens; the flag passed into showState picks
            // which one.
            WaitingPageState.RESUBMIT -> {
                if (shouldUseNewResubmitProcess) {
                    ResubmitRequisitesV2Fragment.newInstance()
                } else {
                    ResubmitRequisitesFragment.create()
                }
            }
            WaitingPageState.APPROVED -> RegistrationApprovedFragment.newInstance()
            WaitingPageState.FAILED -> RegistrationFailedFragment.newInstance()
            WaitingPageState.BANNED -> BannedFragment.create()
        }
    }

    private fun getCurrentChildFragment(): BaseWaitingPageFragment? {
        return childFragmentManager.findFragmentById(ResourceIds.container) as? BaseWaitingPageFragment
    }

    /**
     * Derives the state from the displayed child's class. Null means the container is empty or
     * holds an unlisted fragment, so the first showState call always commits a fragment.
     */
    private fun getCurrentState(): WaitingPageState? {
        return when (getCurrentChildFragment()) {
            is WaitingForApprovalFragment -> WaitingPageState.WAITING
            is ResubmitRequisitesFragment -> WaitingPageState.RESUBMIT
            is ResubmitRequisitesV2Fragment -> WaitingPageState.RESUBMIT
            is RegistrationApprovedFragment -> WaitingPageState.APPROVED
            is RegistrationFailedFragment -> WaitingPageState.FAILED
            is BannedFragment -> WaitingPageState.BANNED
            else -> null
        }
    }

    companion object {
        fun newInstance(): WaitingPageRootFragment {
            return WaitingPageRootFragment()
        }
    }

}

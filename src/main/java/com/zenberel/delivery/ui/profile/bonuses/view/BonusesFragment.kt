/*
 * Hosts the bonus screen as a Compose view that is driven by BonusesViewModel. The view model's
 * state stream is collected and handed to BonusesLayout. Every user action in the layout is sent
 * straight back to the matching view model method. One-shot ViewAction effects from the view model
 * are handled in handleEffect, and the system back press is also routed to the view model. A
 * boolean creation argument records whether the screen should scroll to the referrer item.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewModel
import com.zenberel.utils.hideKeyboard
import ru.mibetec.base.ui.alerts.showAlertMessage
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.withBooleanArgument
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.ProfileReferralScreen

class BonusesFragment : BaseMvvmFragment<BonusesViewModel, BonusesViewModel.ViewAction>() {

    /**
     * Reads the flag under ARG_IS_SCROLLING_TO_REFERRER from the arguments. It gives false when
     * there are no arguments or the key is absent, since getBoolean defaults to false.
     */
    val isScrollingToReferrerItem: Boolean
        get() = arguments?.getBoolean(ARG_IS_SCROLLING_TO_REFERRER) ?: false

    companion object {
        private const val ARG_IS_SCROLLING_TO_REFERRER = "args.is_scrolling_to_referrer_item"

        /**
         * Creates the fragment and passes the scroll flag through withBooleanArgument under the
         * same key that isScrollingToReferrerItem reads back.
         */
        fun newInstance(isScrollingToReferrer: Boolean) =
            BonusesFragment().withBooleanArgument(ARG_IS_SCROLLING_TO_REFERRER, isScrollingToReferrer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return createComposeView {
            // collectAsState subscribes to the view model's state stream and recomposes this
            // content on every new state; .value takes the state for the current composition.
            val viewState = viewModel.viewStates().collectAsState().value

            // Each callback is remembered per fragment instance and resolves the view model on every call
            BonusesLayout(
                viewState = viewState,
                onBackPressed = remember(this@BonusesFragment) { { viewModel.onBackPressed() } },
                onRefreshActiveRequested = remember(this@BonusesFragment) { { viewModel.onRefreshActiveRequested() } },
                onRefreshFinishedRequested = remember(this@BonusesFragment) { { viewModel.onRefreshFinishedRequested() } },
                openLink = remember(this@BonusesFragment) { { viewModel.openLink(it) } },
                onCopyPromoCodeClicked = remember(this@BonusesFragment) { { viewModel.onCopyPromoCodeClicked() } },
                onShareReferralClicked = remember(this@BonusesFragment) { { viewModel.onShareReferralClicked() } },
                onPromoCodeChanged = remember(this@BonusesFragment) { { viewModel.onPromoCodeChanged(it) } },
                onSubmitPromoCodeClicked = remember(this@BonusesFragment) { { viewModel.onSubmitPromoCodeClicked() } },
                onLoadMoreReferralBonusesClicked = remember(this@BonusesFragment) { { viewModel.onLoadMoreReferralBonusesClicked() } },
                onLoadMoreFinishedBonusesClicked = remember(this@BonusesFragment) { { viewModel.onLoadMoreFinishedBonusesClicked() } },
                toggleBonusExpanded = remember(this@BonusesFragment) { { viewModel.toggleBonusExpanded(it) } },
                onTabClicked = remember(this@BonusesFragment) { { tab -> viewModel.onTabSelected(tab.tab) } }
            )
        }
    }

    /**
     * Reports this fragment as the profile referral screen to the analytics screen tracking in the
     * base class.
     */
    override val screen: Screen
        get() = ProfileReferralScreen.INSTANCE

    /**
     * Reacts to one-shot effects from the view model. Snackbars and alerts are shown on this
     * fragment with the message, style or alert they carry, while ClearAlert hides the soft
     * keyboard.
     */
    override fun handleEffect(eff: BonusesViewModel.ViewAction) {
        when (eff) {
            is BonusesViewModel.ViewAction.ShowSnackbar -> showSnackbarOnFragment(eff.message, eff.style)
            is BonusesViewModel.ViewAction.ShowAlert -> showAlertMessage(eff.alert)
            BonusesViewModel.ViewAction.ClearAlert -> hideKeyboard()
        }
    }

    /**
     * Hands back navigation to the view model and always returns true, reporting the press as
     * handled here.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }
}

/*
 * Hosts the notifications screen as a Compose view driven by NotificationsViewModel and reports it
 * to analytics as MessagesSystemScreen. Effects from the view model arrive in handleEffect, where
 * a snackbar request is shown on this fragment. Back presses are passed to the view model.
 */
package com.zenberel.delivery.ui.notifications.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewModel
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewModel.Effect
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.model.analytics.screens.MessagesSystemScreen
import ru.mibetec.model.analytics.screens.Screen

class NotificationsFragment : BaseMvvmFragment<NotificationsViewModel, Effect>() {
    override fun handleEffect(eff: Effect) = when (eff) {
        is Effect.ShowSnackbar -> showSnackbarOnFragment(eff.message, eff.style)
    }

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        // Returning true marks the back press as handled, so leaving the screen goes only through
        // the view model's router exit.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView { NotificationsLayout(viewModel) }

    override val screen: Screen
        get() = MessagesSystemScreen.INSTANCE

    companion object {
        fun create(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}

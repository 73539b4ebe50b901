/*
 * Shows the client-code check-in screen in Compose for one order and point, with optional minutes.
 * The ids come from fragment arguments set by newInstance. Code edits, submit and back presses go
 * straight to the view model, and handleEffect turns its effects into alerts, a finished activity
 * or a back navigation.
 */
package com.zenberel.delivery.ui.checkin.clientcode

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import resources.R
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.base.utils.withStringArgument

class ClientCodeCheckInFragment :
    BaseMvvmFragment<ClientCodeCheckInViewModel, ClientCodeCheckInViewModel.Effect>() {

    companion object {
        fun newInstance(oid: String, pid: String, minutes: Int?): Fragment = ClientCodeCheckInFragment()
            .withStringArgument("args.order.id", oid)
            .withStringArgument("args.point.id", pid)
            .withSerializableArgument("args.minutes", minutes)
    }

    /**
     * The arguments getters throw on a missing id, so the fragment must be built through
     * newInstance.
     */
    val orderId: String
        get() = arguments?.getString("args.order.id")!!

    val pointId: String
        get() = arguments?.getString("args.point.id")!!

    /**
     * This yields null when minutes was not supplied, because the null argument fails the cast.
     */
    val minutes: Int?
        get() = arguments?.getSerializable("args.minutes") as? Int

    /**
     * collectAsState recomposes the layout whenever the view model emits a new view state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView = createComposeView {
        ClientCodeCheckInLayout(
            viewModel.viewStates().collectAsState().value,
            viewModel::onCodeValueChanged,
            viewModel::onSubmitCodePressed,
            viewModel::onBackPressed
        )
    }

    override fun handleEffect(eff: ClientCodeCheckInViewModel.Effect) {
        when (eff) {
            is ClientCodeCheckInViewModel.Effect.ErrorEffect -> {
                showAlert(message = eff.message)
            }
            is ClientCodeCheckInViewModel.Effect.ShowMessageEffect -> {
                showAlert(
                    message = eff.message,
                    positiveOption = AlertOption(
                        getString(R.string.client_code_success_action),
                        AlertOption.OptionStyle.FilledOptionStyle
                    ) {
                        // The result is set before finish so that the activity which launched this
                        // one receives RESULT_OK once the user confirms the success alert.
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }
                )
            }
            is ClientCodeCheckInViewModel.Effect.CloseEffect -> requireActivity().onBackPressed()
        }
    }
}

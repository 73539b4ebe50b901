/*
 * Shows the screen for a banned courier as a passive Moxy view. The presenter supplies the list
 * items, whether the continue button is visible and the texts of the log-out dialog. This fragment
 * only binds those to views and forwards button clicks and back presses to the presenter. chat
 * must be injected before openChatScreen runs.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import support.chat.ChatApi
import com.zenberel.delivery.databinding.BannedFragmentBinding
import com.zenberel.delivery.ui.waiting_page.banned.adapter.BannedAdapter
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

/**
 * Экран, на котором отображается инфорация о том, что курьер заблокирован
 */
class BannedFragment : BaseMoxyFragment<BannedPresenter>(), BannedView {
    companion object {

        fun create(): Fragment = BannedFragment()
    }

    /**
     * moxyPresenter lets Moxy own the presenter instance, and presenterProvider.get() is only the
     * factory it calls when it needs to create one.
     */
    override val presenter: BannedPresenter by moxyPresenter {
        presenterProvider.get()
    }

    @Inject
    lateinit var chat: ChatApi

    private val binding by viewBinding(BannedFragmentBinding::inflate)

    /**
     * There is one adapter per fragment instance, and onViewCreated attaches it to each new
     * RecyclerView, so items set earlier stay in it.
     */
    private val adapter = BannedAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueToAppButton.setOnClickListener { presenter.continueToApp() }
        binding.secondButton.setOnClickListener { presenter.requestLogOut() }

        binding.recyclerView.adapter = adapter
    }

    // region View

    override fun setContentItems(items: List<Any?>) {
        // The cast is unchecked. It holds because BannedPresenter builds its list as
        // MutableList<ListItem>.
        @Suppress("UNCHECKED_CAST")
        adapter.updateItems(items as List<ListItem>)
    }

    override fun setContinueButtonVisible(visible: Boolean) {
        binding.continueToAppButton.setVisibleOrGone(visible)
    }

    /**
     * Returns the presenter's decision: false for a permanently banned courier, otherwise true,
     * after the presenter has already navigated to settings.
     */
    override fun onBackPressed() = presenter.handleBackPress()

    // region presenter requested actions

    override fun showLogOutConfirmation(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String
    ) {
        // The positive option calls back into the presenter's logOut. The negative option has no
        // callback, so choosing it makes no presenter call.
        showAlertWithAllCallbacks(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.ErrorIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButtonText, AlertOption.OptionStyle.FilledOptionStyle) {
                presenter.logOut()
            },
            negativeOption = AlertOption(negativeButtonText, AlertOption.OptionStyle.OutlinedOptionStyle),
        )
    }

    override fun openChatScreen() {
        // requireContext throws if the fragment is not attached when the presenter asks for the
        // chat.
        val context = requireContext()
        chat.openChat(context)
    }

    // endregion presenter requested actions

    // endregion View
}

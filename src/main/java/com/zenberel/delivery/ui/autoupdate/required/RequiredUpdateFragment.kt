/*
 * Shows the required-update text and a single button that sends the user to the store. When the
 * view attaches, the presenter fills the texts and the button label; a click goes to
 * presenter.openAppStore, which calls back hideDialog to open this app's store listing through
 * MarketLauncher.
 */
package com.zenberel.delivery.ui.autoupdate.required

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.RequiredUpdateFragmentBinding
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.utils.MarketLauncher
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class RequiredUpdateFragment :
    TrackedPresenterActivity<RequiredAutoUpdateView, RequiredUpdatePresenter>(),
    RequiredAutoUpdateView {
    override fun getScreen(): Screen = OtherScreen.INSTANCE

    private val binding by viewBinding(RequiredUpdateFragmentBinding::inflate)

    override fun showUpdateDialog(title: String, message: String) {
        with(binding) {
            footerText.text = title
            titleText.text = message
        }
    }

    /**
     * Only sets the button label; no error state is shown.
     */
    override fun showError(buttonTitle: String) {
        binding.button.text = buttonTitle
    }

    override fun hideDialog() {
        MarketLauncher.openMarket(requireContext(), requireContext().packageName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view comes from the binding delegate rather than the inflater argument; container
        // and saved state are unused.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener(this::onActionClicked)
    }

    private fun onActionClicked(view: View) {
        presenter.openAppStore()
    }

    companion object {

        fun newInstance() = RequiredUpdateFragment()
    }
}

/*
 * Shows the marketing-notification consent screen as a Moxy view. The fragment forwards checkbox
 * toggles and action-button clicks to the presenter. It only renders the texts and checked state
 * that the presenter pushes through the MarketingSettingsView setters. The presenter sets that
 * content in onFirstViewAttach, and the listeners from onViewCreated handle later input.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.zenberel.delivery.databinding.MarketingSettingsFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

class MarketingSettingsFragment : BaseMoxyFragment<MarketingSettingsPresenter>(), MarketingSettingsView {
    /**
     * moxyPresenter keeps the presenter across configuration changes, so presenterProvider.get()
     * runs only when no retained presenter exists.
     */
    override val presenter: MarketingSettingsPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding: MarketingSettingsFragmentBinding by viewBinding(MarketingSettingsFragmentBinding::inflate)

    /**
     * The narrowed return type requires the binding's root view to be a LinearLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every change of the checked state goes to presenter.setMarketingConsent, whether the
        // user or code caused it.
        binding.checkBox.setOnCheckedChangeListener { checkBox, checked -> checkBox.onMarketingCheckedChanged(checked) }
        binding.actionButton.setOnClickListener { onNextClick(it) }
    }

    private fun CompoundButton.onMarketingCheckedChanged(checked: Boolean) = presenter.setMarketingConsent(checked)
    private fun onNextClick(view: View) = presenter.onCloseClick()

    override fun setMarketingNotificationsCheckboxChecked(checked: Boolean) {
        // If the value differs from the current state and the listener is already set, this
        // assignment fires it, so the presenter stores the same value again.
        binding.checkBox.isChecked = checked
    }

    override fun setDescription(description: String) {
        binding.titleText.text = description
    }

    override fun setScreenTitle(title: String) {
        binding.subtitleText.text = title
    }

    override fun setMarketingNotificationsCheckboxTitle(checkboxTitle: String) {
        binding.linkText.text = checkboxTitle
    }

    companion object {
        fun create(): MarketingSettingsFragment {
            return MarketingSettingsFragment()
        }
    }
}

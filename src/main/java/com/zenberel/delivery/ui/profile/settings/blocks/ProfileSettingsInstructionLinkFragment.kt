/*
 * Shows the block's text as a clickable line. A tap finds the matching instruction in the server
 * app config and shows its HTML content in an alert. The lookup runs on each click, not when the
 * view is created, so the config is read at tap time.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.zenberel.delivery.databinding.ProfileSettingsInstructionLinkFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsInstructionLink
import javax.inject.Inject
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigRepository

class ProfileSettingsInstructionLinkFragment : ProfileSettingsBlockFragment<ProfileSettingsInstructionLink>() {

    @Inject
    lateinit var appConfigProvider: AppConfigRepository
    private val binding by viewBinding(ProfileSettingsInstructionLinkFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textView.text = block.text
        binding.textView.setOnClickListener { onInstructionClicked(it) }
    }

    private fun onInstructionClicked(view: View) {
        // Takes the first filter whose knownType equals the block type. With no match, error()
        // throws IllegalStateException from the click handler instead of showing an alert.
        val instruction = appConfigProvider.serverAppConfigStore.orderBatchFilters.find {
            it.knownType == block.type
        } ?: error("Missing instruction for ${block.type}")
        // The title comes from the block's string resource, and the body is the matched
        // instruction's HTML turned into styled text.
        showAlertWithAllCallbacks(
            title = getString(block.alertTitle),
            message = HtmlCompat.fromHtml(instruction.contentHtml, HtmlCompat.FROM_HTML_MODE_LEGACY),
        )
    }
}

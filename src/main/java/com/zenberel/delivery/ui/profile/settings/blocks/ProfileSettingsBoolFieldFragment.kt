/*
 * Shows a single checkbox setting whose state comes from the courier's stored requisite and whose
 * label links to legal documents from the server app config. When the view is created, the
 * checkbox is filled, the title is formatted and the link placeholders are replaced.
 * collectRequisites later reads the checkbox back into one requisite value.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.CheckBoxBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import javax.inject.Inject
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigRepository
import values.requisiteValueOf

class ProfileSettingsBoolFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsBoolField>() {
    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var strings: Strings

    private val binding by viewBinding(CheckBoxBinding::inflate)

    override fun collectRequisites(): RequisiteValues = RequisiteValues.Values(
        block.requisite to requisiteValueOf(binding.checkBox.isChecked)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only exact boolean text parses. A missing courier, a missing value or any other text
        // falls back to the requisite's default.
        binding.checkBox.isChecked =
            courierProvider.courier?.requisiteValue(block.requisite)?.toBooleanStrictOrNull()
                ?: block.requisite.default
        val appConfig = appConfigProvider.serverAppConfigStore
        val text =
            strings.formatWithMap(
                block.requisite.title,
                mapOf(
                    "eula_url" to appConfig.eulaUrl,
                    "privacy_policy_url" to appConfig.privacyPolicyUrl,
                    "marketing_agreement_url" to appConfig.agreementToReceiveMarketingNotificationsUrl
                )
            )
        // formatWithMap fills the named placeholders first. Any scheme-style markers left in the
        // title are then replaced with the same three URLs.
        binding.linkableText.text =
            text
                .replace("://eula", appConfig.eulaUrl)
                .replace("://privacy_policy", appConfig.privacyPolicyUrl)
                .replace("://marketing_agreement", appConfig.agreementToReceiveMarketingNotificationsUrl)
    }
}

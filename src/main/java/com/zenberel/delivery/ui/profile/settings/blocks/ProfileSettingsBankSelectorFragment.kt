/*
 * Hosts a child BankSelectorFragment and reports the chosen bank as this block's requisite value.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.ProfileSettingsBankSelectorFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.ui.banks.BankSelectorFragment
import app.res.ResourceIds
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsBankSelectorFragment : ProfileSettingsBlockFragment<ProfileSettingsBankSelector>() {

    /**
     * Lazy, so the lookup by layout id in childFragmentManager runs on first use rather than at
     * construction.
     */
    private val bankSelector by lazy {
        childFragmentManager.findFragmentById(ResourceIds.bankSelectorFragment) as BankSelectorFragment
    }

    private val binding by viewBinding(ProfileSettingsBankSelectorFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun collectRequisites(): ProfileSettingsBlockFragment.RequisiteValues.Values {
        // Pairs block.requisite with the selected bank's id as text, so id 7 gives "7". With no
        // bank selected, the value is the empty string.
        return ProfileSettingsBlockFragment.RequisiteValues.Values(block.requisite to bankSelector.bank?.id?.toString().orEmpty())
    }
}

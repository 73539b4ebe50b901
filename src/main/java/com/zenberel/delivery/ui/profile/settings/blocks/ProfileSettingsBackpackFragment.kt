/*
 * Hosts the backpack offer screen inside a profile settings block by placing a child fragment into
 * its own container. The child is added in onCreate, and onCreateView only returns the bound
 * layout root.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import backpack.BackpackOfferFragment
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsBlockFragmentBackpackBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBackpackBlock
import ru.mibetec.base.utils.replaceIfContainerEmpty
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsBackpackFragment : ProfileSettingsBlockFragment<ProfileSettingsBackpackBlock>() {
    private val binding by viewBinding(ProfileSettingsBlockFragmentBackpackBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The offer fragment is created only through this container check, so a child already in
        // the container is not replaced.
        childFragmentManager.replaceIfContainerEmpty(R.id.fragment_container) {
            BackpackOfferFragment.create()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root
}

/*
 * Edit screen for one profile-settings block. newInstance packs the block and title into
 * arguments; onViewCreated sets the bar title, shows the send button and, on first creation only,
 * adds the block-specific child built by ProfileSettingsBlockFactory under the tag
 * "block_fragment". The block is read from arguments once and then cached.
 */
package com.zenberel.delivery.ui.profile.settings.edit.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFactory
import databinding.ProfileSettingsBlockEditFragmentBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import resources.Ids
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsBlockEditFragment : BaseFragment() {

    /**
     * requireArguments throws when no arguments were set, so instances must come from newInstance.
     */
    private val blockLazy: ProfileSettingsBlock by lazy {  requireArguments().getSerializable("block") as ProfileSettingsBlock }
    override fun onBackPressed(): Boolean {
        // Hides the keyboard before the base class handles back.
        KeyboardUtils.hideKeyboard(view)
        return super.onBackPressed()
    }

    val block: ProfileSettingsBlock
        get() = blockLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first.
        binding.container.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityBar.setTitle(requireArguments().getString("title"))
        binding.activityBar.setSendButtonVisibility(true)

        // Restored child fragments come back through childFragmentManager, so adding here again
        // would duplicate the block view.
        if (savedInstanceState == null) {
            val fragment = ProfileSettingsBlockFactory.create(
                Ids.blockFragmentContainer,
                block
            )

            childFragmentManager.beginTransaction()
                .add(
                    Ids.blockFragmentContainer,
                    fragment,
                    "block_fragment"
                )
                .commit()
        }
    }

    private val binding by viewBinding(ProfileSettingsBlockEditFragmentBinding::inflate)

    companion object {
        // The "block" and "title" keys must match the reads in blockLazy and onViewCreated.
        fun newInstance(
            block: ProfileSettingsBlock,
            title: String
        ): ProfileSettingsBlockEditFragment {
            val fragment = ProfileSettingsBlockEditFragment()

            val bundle = Bundle()
            bundle.putSerializable("block", block)
            bundle.putString("title", title)
            fragment.arguments = bundle

            return fragment
        }
    }
}

/*
 * Shows one file requisite as a description plus an embedded UploadFileFragment, which is given
 * the requisite and its title. The child fragment is set up in onCreate, before any view exists,
 * for the R.id.link container. onViewCreated tags the root view with the requisite key and sets
 * the description text.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsFileFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.ui.util.upload.file.UploadFileFragment
import ru.mibetec.base.utils.replaceIfContainerEmpty
import ru.mibetec.base.utils.setTextRes
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsFileFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsFileField>() {

    /**
     * Биндинг
     */
    private val binding by viewBinding(ProfileSettingsFileFieldFragmentBinding::inflate)

    /**
     * Фрагменты
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including after recreation, when the child fragment manager
        // may already hold a restored child in R.id.link.
        childFragmentManager.replaceIfContainerEmpty(R.id.link) {
            UploadFileFragment.newInstance(
                block.requisite.title,
                block.requisite,
            )
        }
    }

    /**
     * View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requisite = block.requisite
        // The tag is the requisite key, so each file block's view carries the key of the requisite
        // it shows.
        view.tag = requisite.key
        binding.description.setTextRes(requisite.description)
    }
}

/*
 * Hosts an upload-photo child fragment for one requisite, with the requisite's description shown
 * alongside. The whole block is hidden when the block is marked hidden-when-not-editable and the
 * courier may not edit that requisite. The child is added in onCreate, before any view exists.
 * Visibility is applied once in onViewCreated and again on each onCourierChanged call.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsPhotoFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment
import ru.mibetec.base.utils.replaceIfContainerEmpty
import ru.mibetec.base.utils.setTextRes
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.CourierWithRelations

class ProfileSettingsPhotoFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsPhotoField>() {

    private val binding by viewBinding(ProfileSettingsPhotoFieldFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the child only when the container is empty, so a fragment restored after recreation
        // is kept rather than joined by a second one.
        childFragmentManager.replaceIfContainerEmpty(R.id.uploadPhotoContainer) {
            return@replaceIfContainerEmpty UploadPhotoFragment.newInstance(
                titleResId = block.requisite.title,
                requisite = block.requisite,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.description.setTextRes(block.requisite.description)
        view.tag = block.requisite.key
        // Applies visibility for the current courier right away. With no courier yet, the view
        // stays as inflated until onCourierChanged runs.
        courierProvider.courier?.also { onCourierChanged(it) }
    }

    override fun onCourierChanged(courier: CourierWithRelations) {
        // Example: flag true and requisite not editable gives hide true, so the block is gone; if
        // either condition is false it stays visible.
        val hide = block.isHiddenWhenNotEditable && !courier.isRequisiteEditable(block.requisite)
        binding.rootView.setVisibleOrGone(!hide)
    }
}

/*
 * Hosts the backpack screen. It embeds two photo-upload panels, one for the received and one for
 * the returned backpack photo, plus a bottom panel whose button and texts the presenter fills
 * through the three view callbacks. The offer URL arrives as a string argument that create puts in
 * the bundle, and the factory reads it through publicOfferUrl to build the presenter. Tapping the
 * button expands the bottom panel, and tapping the background collapses it. The background is
 * visible only while the panel is not collapsed.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsFragmentBackpackObtainingBinding
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment
import com.zenberel.utils.stringArgument
import registration.requisites.PersonalRequisites
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.replaceIfContainerEmpty
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import app.screens.base.ScreenParams

class ObtainBackpackFragment :
    TrackedPresenterActivity<ObtainBackpackView, ObtainBackpackPresenter>(),
    ObtainBackpackView {

    private val binding by viewBinding(ProfileSettingsFragmentBackpackObtainingBinding::inflate)
    internal val publicOfferUrl: String by stringArgument(ARGUMENT)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            childFragmentManager.replaceIfContainerEmpty(R.id.container1) {
                UploadPhotoFragment.create(R.string.uploadphoto_title_backpack_obtain, PersonalRequisites.getBackpackReceivedPhoto())
            }
            childFragmentManager.replaceIfContainerEmpty(R.id.container2) {
                UploadPhotoFragment.create(R.string.uploadphoto_title_backpack_return, PersonalRequisites.getBackpackReturnedPhoto())
            }
            returnBackpackButton.setOnClickListener { onExpandClick() }
            background.setOnClickListener { onCollapseClick() }
            // The background is shown only while the bottom panel is not collapsed
            bottomPanel.setOnPositionChangedCallback { binding.background.setVisibleOrGone(it != BottomPanel.Position.COLLAPSED) }
            // Puts the panel in the collapsed position each time the view is created.
            bottomPanel.collapse(false)
        }
    }

    override fun showObtainError(message: String) {
        // Receives the offer-link text the presenter formats from publicOfferUrl when the view
        // attaches.
        binding.linkableText.text = message
    }

    override fun showObtainMessage(string: String) {
        // The description view is looked up through the host activity, not the binding, so it must
        // exist in the activity's view tree whenever the presenter renders.
        requireActivity().findViewById<TextView>(R.id.description2).text = string
    }

    /**
     * visible follows whether a received photo exists and enabled whether the backpack can still
     * be obtained, so a hidden button cannot open the panel.
     */
    override fun showObtainResult(text: String, visible: Boolean, enabled: Boolean) {
        with(binding) {
            returnBackpackButton.setVisibleOrGone(visible)
            returnBackpackButton.isEnabled = enabled
            returnBackpackButton.text = text
        }
    }

    private fun onExpandClick() = with(binding) {
        bottomPanel.expand(true)
    }

    private fun onCollapseClick() = with(binding) {
        bottomPanel.collapse(true)
    }

    companion object {
        /**
         * Bundle key shared by create and the stringArgument delegate behind publicOfferUrl.
         */
        private const val ARGUMENT = "args.offer.url"
        /**
         * Builds screen parameters for this class, storing the URL under ARGUMENT where
         * publicOfferUrl later reads it.
         */
        fun create(url: String) = ScreenParams(
            fragmentClass = ObtainBackpackFragment::class.java,
            fragmentArgs = Bundle().apply { putString(ARGUMENT, url) }
        )
    }
}

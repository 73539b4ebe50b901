/*
 * Shows the registration-approved screen as the view half of a Moxy presenter. Presenter calls are
 * forwarded to widgets from view binding, and remote images are loaded through Picasso with a
 * density transformation. A tap on the button is passed to the presenter as onContinueClick. The
 * presenter then calls openProfile, which moves to the main screen's profile tab and closes the
 * waiting-page task.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.waiting_page.root.BaseWaitingPageFragment
import com.squareup.picasso.Transformation
import databinding.RegistrationApprovedFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.PicassoProvider
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class RegistrationApprovedFragment : BaseWaitingPageFragment(WaitingPageState.APPROVED),
    RegistrationApprovedView {

    companion object {
        fun newInstance() = RegistrationApprovedFragment()
    }

    /**
     * The presenter comes from presenterProvider and is cast down, so the provider must supply a
     * RegistrationApprovedPresenter or the cast throws.
     */
    override val presenter: RegistrationApprovedPresenter by moxyPresenter {
        presenterProvider.get() as RegistrationApprovedPresenter
    }
    private val binding by viewBinding(RegistrationApprovedFragmentBinding::inflate)

    /**
     * Tags each loaded bitmap as xhdpi so the ImageView scales it as an xhdpi asset instead of
     * drawing it at raw pixel size. It changes the source bitmap and returns that same instance.
     */
    class DensityTransformation : Transformation {

        override fun transform(source: Bitmap): Bitmap {
            source.density = DisplayMetrics.DENSITY_XHIGH
            return source
        }

        // Picasso uses this constant key to tell transformed results apart in its cache.
        override fun key() = "density"
    }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setDescription(description: CharSequence) {
        binding.description.text = description
    }

    override fun setImage(resId: Int) {
        binding.icon.setImageResource(resId)
    }

    /**
     * setImage and setImageUrl both write to the same icon view, so whichever call runs last
     * decides the image.
     */
    override fun setImageUrl(imageUrl: String) {
        PicassoProvider.createPicasso(requireContext()).load(imageUrl)
            .transform(DensityTransformation()).into(binding.icon)
    }

    override fun setStartButtonTitle(title: CharSequence) {
        binding.button.text = title
    }

    override fun setContentVisible(isVisible: Boolean) = binding.contentContainer.setVisibleOrGone(isVisible)

    override fun setProgressVisible(isVisible: Boolean) =
        binding.loadingProgress.setVisibleOrGone(isVisible)

    /**
     * The main screen is launched before finishAffinity. That call closes this activity and those
     * below it with the same affinity, so Back cannot return to the waiting page.
     */
    override fun openProfile() {
        MainActivity.launchWithPath(requireContext(), MainPath.fromTab(MainTab.PROFILE))
        requireActivity().finishAffinity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(::onActionClicked)
    }

    private fun onActionClicked(view: View) {
        presenter.onContinueClick()
    }

}

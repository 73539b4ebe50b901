/*
 * Fragment for the WAITING state of the waiting page, acting as a passive view. Its presenter
 * calls setters to fill the title, description, image and button texts and to show or hide each
 * button, the content block and the progress indicator. Button taps go to the presenter, which
 * answers through the navigation methods here: open a browser, the help screen or the
 * account-deletion screen, or show a bottom-sheet confirmation. Views are reached through a lazily
 * inflated binding, and remote images are loaded with Picasso and given a fixed density.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenberel.delivery.databinding.WaitingForApprovalFragmentBinding
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountFragment
import com.zenberel.delivery.ui.waiting_page.root.BaseWaitingPageFragment
import com.squareup.picasso.Transformation
import moxy.ktx.moxyPresenter
import app.res.DrawableIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.requireRouter
import ru.mibetec.base.utils.PicassoProvider
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents

/**
 * Passes WAITING to the base class, so every instance is bound to that one state.
 */
class WaitingForApprovalFragment :
    BaseWaitingPageFragment(WaitingPageState.WAITING),
    WaitingForApprovalView {

    private val binding by viewBinding(WaitingForApprovalFragmentBinding::inflate)

    /**
     * The object from presenterProvider is cast with as, so if the provider returns another
     * presenter type, the cast throws ClassCastException when moxyPresenter first creates the
     * presenter.
     */
    override val presenter: WaitingForApprovalPresenter by moxyPresenter { presenterProvider.get() as WaitingForApprovalPresenter }

    companion object {
        fun create(): WaitingForApprovalFragment = WaitingForApprovalFragment()
    }

    /**
     * Returns the binding's root, which the viewBinding delegate inflates on first access.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.root

    override fun setInformationButtonVisible(visible: Boolean) {
        binding.informationButton.setVisibleOrGone(visible)
    }

    override fun setDescription(description: CharSequence) {
        binding.descriptionText.text = description
    }

    override fun setInformationButtonTitle(title: CharSequence) {
        binding.informationButton.text = title
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.loadingProgress.setVisibleOrGone(visible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The confirm-email button is wired to onSupportClicked, so what it does is decided by the
        // presenter's support handling.
        binding.informationButton.setOnClickListener { presenter.onLinkClicked() }
        binding.confirmEmailButton.setOnClickListener { presenter.onSupportClicked() }
        binding.deleteAccountButton.setOnClickListener { presenter.onDeleteAccountClicked() }
    }

    override fun openExternalBrowser(uri: Uri) {
        // An implicit ACTION_VIEW intent, so the system picks which app handles the URI.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun openDeleteAccountScreen() {
        requireRouter().addFragment(DeleteAccountFragment())
    }

    override fun showDeleteAccountConfirmation(
        title: String,
        message: String,
        positive: AlertOption,
        negative: AlertOption
    ) {
        // A bottom sheet with the delete-account icon; the positive and negative options, with
        // their callbacks, are passed through unchanged from the presenter.
        showAlertWithAllCallbacks(
            AlertStyle.BOTTOM_SHEET_DIALOG,
            AlertIcon.ResourceIcon(DrawableIds.deleteAccountIcon),
            title,
            message,
            positive,
            negative,
        )
    }

    override fun setDeleteAccountButtonTitle(title: CharSequence) {
        binding.deleteAccountButton.text = title
    }

    override fun setDeleteAccountButtonVisible(visible: Boolean) {
        binding.deleteAccountButton.setVisibleOrGone(visible)
    }

    override fun setConfirmEmailButtonVisible(visible: Boolean) {
        binding.confirmEmailButton.setVisibleOrGone(visible)
    }

    override fun openHelpScreen() {
        HelpActivity.start(requireContext(), HelpEvents.Source.WAITING_PAGE)
    }

    override fun setTitle(title: CharSequence) {
        binding.titleText.text = title
    }

    override fun setImage(resId: Int) {
        binding.imageView.setImageResource(resId)
    }

    override fun setImageUrl(imageUrl: String) {
        // The Picasso instance comes from PicassoProvider.createPicasso on each call, and the
        // loaded bitmap passes through DensityTransformation before it is set on the image view.
        PicassoProvider.createPicasso(requireContext())
            .load(imageUrl)
            .transform(DensityTransformation())
            .into(binding.imageView)
    }

    override fun setContentVisible(visible: Boolean) {
        binding.contentContainer.setVisibleOrGone(visible)
    }

    override fun setConfirmEmailButtonTitle(title: CharSequence) {
        binding.confirmEmailButton.text = title
    }

    /**
     * Marks every loaded bitmap as 320 dpi, so it is drawn at that density rather than one
     * inferred from the device. For example, with density scaling on a 480 dpi screen, a 100 px
     * wide bitmap is drawn 100 × 480 / 320 = 150 px wide. The bitmap is changed in place and the
     * same object is returned.
     */
    class DensityTransformation : Transformation {
        override fun transform(source: Bitmap): Bitmap? {
            source.density = 320
            return source
        }

        /**
         * A constant key, which suits a transformation with no parameters: Picasso's cache treats
         * every use of it as the same transformation.
         */
        override fun key(): String {
            return "density"
        }
    }
}

/*
 * Shows the outcome of adding a contract point. The presenter switches the confirmation, success,
 * error and progress containers and sets their texts through the view interface; this fragment
 * only applies those calls to the bound layout. Arguments built by create carry the address and an
 * optional location. The presentation module reads them through the public properties before the
 * presenter exists. A camera capture starts with request code 1112. On RESULT_OK the photo is read
 * from the temp file as an oriented bitmap and passed to the presenter. Button clicks are
 * forwarded to the presenter.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.AddContractPointFragmentBinding
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.utils.ImageFileUtils
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.camera.CameraActivity
import ru.mibetec.ui.camera.PhotoType

class AddContractPointFragment :
    BaseMoxyFragment<AddContractPointPresenter>(), AddContractPointView {
    private val bindingDelegate = viewBinding(AddContractPointFragmentBinding::inflate)
    private val binding by bindingDelegate

    override val presenter: AddContractPointPresenter by MoxyKtxDelegate(
        mvpDelegate,
        AddContractPointPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() as AddContractPointPresenter }

    /**
     * Read once on first access; requireArguments throws if no arguments were set, so the fragment
     * must come from create.
     */
    private val addressProvider: String by lazy {
        requireArguments().getSerializable("address") as String
    }
    /**
     * Null when create got no location, since the key is then never put and the safe cast turns
     * the missing value into null.
     */
    private val addressLocationProvider: GeoLocation? by lazy {
        requireArguments().getParcelable<Parcelable>("address_location") as? GeoLocation
    }
    /**
     * Read by AddContractPointPresentationModule while it builds the presenter, so arguments must
     * be in place before the presenter is requested.
     */
    val address: String
        get() = addressProvider
    val addressLocation: GeoLocation?
        get() = addressLocationProvider

    override fun showConfirmationContainer() {
        binding.run { confirmationContainer.visibility = View.VISIBLE }
    }

    override fun hideConfirmationContainer() {
        // INVISIBLE keeps the container's layout space, as do the other hide methods except
        // hidePointAddedGreatImage.
        binding.run { confirmationContainer.visibility = View.INVISIBLE }
    }

    override fun showPointAddedContainer() {
        binding.run { pointAddedContainer.visibility = View.VISIBLE }
    }

    override fun hidePointAddedContainer() {
        binding.run { pointAddedContainer.visibility = View.INVISIBLE }
    }

    override fun showErrorContainer() {
        binding.run { errorContainer.visibility = View.VISIBLE }
    }

    override fun hideErrorContainer() {
        binding.run { errorContainer.visibility = View.INVISIBLE }
    }

    override fun showProgressBar() {
        binding.run { progressBar.visibility = View.VISIBLE }
    }

    override fun hideProgressBar() {
        binding.run { progressBar.visibility = View.INVISIBLE }
    }

    override fun showPointAddedGreatImage() {
        binding.run { pointAddedImageView.visibility = View.VISIBLE }
    }

    override fun hidePointAddedGreatImage() {
        // GONE, unlike the other hide methods, so the image gives up its space and the layout
        // around it shifts.
        binding.run { pointAddedImageView.visibility = View.GONE }
    }

    override fun openCamera() {
        // Passes the fragment itself, so the result arrives in this fragment's onActivityResult;
        // the two nulls fill the optional parameters.
        CameraActivity.startCameraActivityForResult(
            this,
            1112,
            null,
            PhotoType.ADD_CONTRACT_POINT,
            null
        )
    }

    override fun setConfirmationTitle(title: String) {
        binding.run { confirmationTitleView.text = title }
    }

    override fun setConfirmationMessage(message: String) {
        binding.run { confirmationMessageView.text = message }
    }

    override fun setErrorMessage(message: String) {
        binding.run { errorMessageView.text = message }
    }

    override fun setPointAddedTitle(title: String) {
        binding.run { pointAddedTitleView.text = title }
    }

    override fun setPointAddedWarning(text: String?) {
        // The warning text is rendered as HTML markup rather than set as plain text.
        binding.pointAddedWarningView.setHtmlText(text)
    }

    override fun setCancelButtonTitle(title: String) {
        binding.cancelButton.text = title
    }

    override fun setCloseWithErrorButtonTitle(title: String) {
        binding.closeWithErrorButton.text = title
    }

    override fun setConfirmButtonTitle(title: String) {
        binding.confirmButton.text = title
    }

    /**
     * Any RESULT_OK is treated as a camera photo whatever the request code. The image is loaded
     * from the shared temp file, not from the intent data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit =
        if (resultCode == Activity.RESULT_OK) {
            val file = SelectImageUtils.getTempFile(requireContext())
            presenter.onPhotoTaken(ImageFileUtils.loadOrientedBitmap(file))
        } else {
            // Non-OK results are handed to the base fragment unchanged.
            super.onActivityResult(requestCode, resultCode, data)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached once the view exists, and again each time the view is recreated.
        binding.confirmButton.setOnClickListener(::onSubmitClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.closeWithErrorButton.setOnClickListener(::onSkipClick)
    }

    private fun onSubmitClick(view: View) {
        // The confirm button is routed to the presenter's onCancelClicked.
        presenter.onCancelClicked()
    }

    private fun onCancelClick(view: View) {
        // Cancel and close-with-error both lead to goBack on the presenter.
        presenter.goBack()
    }


    private fun onSkipClick(view: View) {
        presenter.goBack()
    }


    companion object {
        /**
         * Builds the Bundle read back by the lazy address properties.
         */
        fun create(address: String, addressLocation: GeoLocation?): AddContractPointFragment {
            return AddContractPointFragment().apply {
                arguments = Bundle().apply {
                    // Stored as Serializable, matching the getSerializable cast to String on read.
                    putSerializable("address", address)
                    // The key is omitted when the location is null, which addressLocation reads
                    // back as null.
                    addressLocation?.let {
                        putParcelable("address_location", it)
                    }
                }
            }
        }
    }
}

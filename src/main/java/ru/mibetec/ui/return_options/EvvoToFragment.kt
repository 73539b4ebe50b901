/*
 * A Moxy fragment for one return option. newInstance puts an order id, an address id, a check-in
 * issue and an optional courier location into the fragment's arguments. User actions go to
 * EvvoToPresenter, and the presenter calls the EvvoToView methods back to set texts, visibility,
 * field errors, the photo preview and the currency watcher. The binding and takingWatcher are the
 * only state these methods share. The arguments must be set before anything reads parameters,
 * which is why the fragment is built through newInstance.
 */
package ru.mibetec.ui.return_options

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.currencyformat.CurrencyTextWatcher
import checkin.domain.CheckInError
import kotlinx.parcelize.Parcelize
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.PicassoProvider
import ru.mibetec.base.utils.RoundedRectTransformation
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.fail_delivery.local.CheckinIssue
import ru.mibetec.ui.return_options.databinding.EvvoToFragmentBinding
import java.io.File

class EvvoToFragment() : BaseMoxyFragment<EvvoToPresenter>(), EvvoToView {

    companion object {
        /**
         * All four values go into one Parameters object under the "parameters" key, and the
         * parameters property reads that same key, so both keys must always match. courierLocation
         * may be null.
         */
        fun newInstance(
            orderId: String,
            addressId: String,
            checkinIssue: CheckinIssue,
            courierLocation: Location?
        ): EvvoToFragment {
            return EvvoToFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("parameters", Parameters(orderId, addressId, checkinIssue, courierLocation))
                }
            }
        }
    }

    /**
     * Parcelize generates the Parcel code, so every property type here must also be writable to a
     * Parcel. Location already is, as an Android Parcelable.
     */
    @Parcelize
    data class Parameters(val orderId: String, val addressId: String, val checkinIssue: CheckinIssue, val courierLocation: Location?) :
        Parcelable

    /**
     * The value is read on first access and then cached. requireArguments throws if the fragment
     * has no arguments, and !! throws if the key is missing.
     */
    val parameters: Parameters by lazy {
        requireArguments().getParcelable<Parameters>("parameters")!!
    }

    private val binding by viewBinding(EvvoToFragmentBinding::inflate)

    /**
     * The moxyPresenter delegate gets the presenter from presenterProvider and keeps the same
     * instance while Moxy retains it.
     */
    override val presenter: EvvoToPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * This field holds the current watcher so setCurrencyFormat can detach it before adding a new
     * one. It stays null until the first call.
     */
    private var takingWatcher: CurrencyTextWatcher? = null

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    /**
     * The view comes from the binding, not from the inflater parameter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.editText.apply {
            // Because the field can't take focus, a tap runs the click listener instead of
            // bringing up a keyboard. The presenter then handles changing the value.
            isFocusable = false
            setOnClickListener(::onAddressClicked)
        }
        binding.addressEditText.apply {
            // This is the same non-focusable setup, for the field whose taps go to
            // onChangeTimeClicked.
            isFocusable = false
            setOnClickListener(::onTimeClicked)
        }
        binding.uploadPhotoButton.setOnClickListener(::onUploadPhotoClicked)
        binding.reuploadPhotoContainer.setOnClickListener(::onReuploadPhotoClicked)
        binding.closeButton.setOnClickListener(::onSkipClicked)
        binding.confirmButton.setOnClickListener(::onTakingClicked)
    }

    private fun onBackClicked(view: View) {
        presenter.onBackClicked()
    }

    private fun onAddressClicked(view: View) {
        presenter.onChangeAddressClicked()
    }

    private fun onTimeClicked(view: View) {
        presenter.onChangeTimeClicked()
    }

    private fun onUploadPhotoClicked(view: View) {
        presenter.onAddPhotoClicked()
    }

    private fun onReuploadPhotoClicked(view: View) {
        presenter.onAddPhotoClicked()
    }

    /**
     * The close button removes the chosen photo through the presenter and does not leave the
     * screen.
     */
    private fun onSkipClicked(view: View) {
        presenter.onPhotoRemoved()
    }

    private fun onTakingClicked(view: View) {
        presenter.onSubmitClicked()
    }

    override fun hideContent() {
        binding.optionsLayout.visibility = View.GONE
    }

    override fun showRetry() {
        binding.optionsLayout.visibility = View.VISIBLE
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun hideProgress() {
        binding.baseLayout.blockTouches = true
    }

    override fun showEmptyState() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * The error alert passes its error back to the presenter only when the alert is dismissed. Any
     * follow-up to a failed submit therefore waits until the user closes the alert.
     */
    override fun showAddressOnMap(error: CheckInError, title: CharSequence, message: CharSequence) {
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            title = title,
            message = message,
            onDismissed = { presenter.onSubmitError(error) }
        )
    }

    /**
     * Picasso loads the file, scales it to fill iconView, crops it around the center and rounds
     * the corners with RoundedRectTransformation. Each new call replaces the previous image in
     * iconView.
     */
    override fun shareFile(photo: File) {
        PicassoProvider.createPicasso(requireContext())
            .load(photo)
            .fit()
            .centerCrop()
            .transform(RoundedRectTransformation(resources, 16))
            .into(binding.iconView)
    }

    /**
     * Returning true marks the back press as handled here, so only the presenter decides whether
     * the screen closes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun showContent() {
        binding.baseLayout.blockTouches = false
    }

    override fun showDatePicker() {
        binding.noteLabel.visibility = View.VISIBLE
        binding.noteLayout.visibility = View.VISIBLE
    }

    override fun hideDatePicker() {
        binding.confirmButton.visibility = View.INVISIBLE
    }

    override fun showTimePicker() {
        binding.confirmButton.visibility = View.VISIBLE
    }

    override fun setReasonText(title: CharSequence) {
        binding.primaryLabel.text = title
    }

    override fun setDateText(address: CharSequence) {
        binding.editText.setText(address, TextView.BufferType.NORMAL)
    }

    override fun setTimeText(text: CharSequence?) {
        binding.photoErrorView.setTextOrHide(text)
    }

    /**
     * This method hides the same three views that openSettings shows, so calls to the two methods
     * toggle that group as a whole.
     */
    override fun finishScreen() {
        binding.titleView.visibility = View.GONE
        binding.editTextLayout.visibility = View.GONE
        binding.addressLayout.visibility = View.GONE
    }

    override fun setAddressText(hint: CharSequence) {
        binding.editTextLayout.hint = hint
    }

    override fun showSuccess() {
        binding.noteLabel.visibility = View.GONE
        binding.noteLayout.visibility = View.GONE
    }

    override fun setCommentText(hint: CharSequence) {
        binding.noteLayout.hint = hint
    }

    override fun setPriceText(title: CharSequence) {
        binding.uploadPhotoButton.text = title
    }

    override fun showMessage(title: String) {
        binding.toolbar.title = title
    }

    override fun setTitleText(error: CharSequence?) {
        // The return time's error (null clears it), applied to addressLayout, the time field's layout.
        if (error.isNullOrBlank()) {
            binding.addressLayout.error = null
            binding.addressLayout.isErrorEnabled = false
        } else {
            binding.addressLayout.error = error
            binding.addressLayout.isErrorEnabled = true
        }
    }

    override fun setErrorText(title: CharSequence) {
        binding.confirmButton.text = title
    }

    /**
     * This method writes to addressLayout just like setTitleText. Whichever of the two runs last
     * decides which error is shown.
     */
    override fun setNoteText(errorText: CharSequence?) {
        if (errorText.isNullOrBlank()) {
            binding.addressLayout.error = null
            binding.addressLayout.isErrorEnabled = false
        } else {
            binding.addressLayout.error = errorText
            binding.addressLayout.isErrorEnabled = true
        }
    }

    override fun setHintText(taking: CharSequence) {
        binding.noteEditText.setText(taking, TextView.BufferType.NORMAL)
    }

    override fun openSettings() {
        binding.titleView.visibility = View.VISIBLE
        binding.editTextLayout.visibility = View.VISIBLE
        binding.addressLayout.visibility = View.VISIBLE
    }

    /**
     * The old watcher is removed first, so repeated calls never leave two watchers each reporting
     * amounts to the presenter. Every value the new watcher produces goes to onAmountChanged.
     */
    override fun setCurrencyFormat(currencyFormat: CurrencyFormatUtils) {
        takingWatcher?.let { binding.noteEditText.removeTextChangedListener(it) }
        takingWatcher = CurrencyTextWatcher(currencyFormat) { value -> presenter.onAmountChanged(value) }
        binding.noteEditText.addTextChangedListener(takingWatcher)
    }

    /**
     * A null or blank text clears the error and turns error mode off, which hides the error area
     * under noteLayout. Any other text is shown as that layout's error.
     */
    override fun setAmountText(error: CharSequence?) {
        if (error.isNullOrBlank()) {
            binding.noteLayout.error = null
            binding.noteLayout.isErrorEnabled = false
        } else {
            binding.noteLayout.error = error
            binding.noteLayout.isErrorEnabled = true
        }
    }

    override fun setTotalText(title: CharSequence) {
        binding.titleView.text = title
    }

    override fun setSubtitleText(time: CharSequence) {
        binding.addressEditText.setText(time, TextView.BufferType.NORMAL)
    }

    override fun setButtonText(title: CharSequence) {
        binding.noteLabel.text = title
    }

    override fun setLabelText(title: CharSequence) {
        binding.secondaryLabel.text = title
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        binding.uploadPhotoButton.setVisibleOrGone(isEnabled)
    }

    /**
     * The same null-or-blank rule applies here to editTextLayout. For example, passing "" clears
     * the error, while passing any visible text shows it and turns error mode on.
     */
    override fun setFooterText(error: CharSequence?) {
        if (error.isNullOrBlank()) {
            binding.editTextLayout.error = null
            binding.editTextLayout.isErrorEnabled = false
        } else {
            binding.editTextLayout.error = error
            binding.editTextLayout.isErrorEnabled = true
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.reuploadPhotoContainer.setVisibleOrGone(isLoading)
    }
}

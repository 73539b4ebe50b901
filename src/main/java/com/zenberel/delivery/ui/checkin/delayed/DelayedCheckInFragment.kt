/*
 * Shows a payment link to a client as a QR code, or lets the courier send it by SMS or another
 * app, while a Moxy presenter drives the screen through the view callbacks below. The payment and
 * phone number live in the fragment arguments and are read through the two delegate classes. A
 * number the user picks is written back to the arguments and also pushed to the presenter, which
 * gets the stored number again on every resume. Success and failure dialogs exclude each other and
 * are tracked in two nullable fields that their dismiss listeners clear. The last SMS request time
 * is kept across recreation through the saved-state bundle.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenberel.delivery.databinding.FragmentCheckInDelayedBinding
import com.zenberel.delivery.model.cod.CodPayment
import kotlin.reflect.KProperty
import moxy.ktx.moxyPresenter
import org.joda.time.DateTime
import resources.R
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class DelayedCheckInFragment(
    private val coordinator: Coordinator
) : BaseMoxyFragment<DelayedCheckInPresenter>(), DelayedCheckInView,
    PhoneNumberListener {

    /**
     * Read from the arguments on every access; the cast means the payment given to newInstance
     * must be a CodPayment.Link.
     */
    internal val payment: CodPayment.Link by PaymentArgumentDelegate(ARG_PAYMENT)
    /**
     * Assigning writes back into the arguments, so a chosen number outlives view recreation; null
     * is allowed.
     */
    internal var number: PhoneNumber? by NumberArgumentDelegate(ARG_NUMBER)
    /**
     * Non-null only while that dialog is shown; its dismiss listener resets it to null.
     */
    private var successDialog: DAlertDialog? = null
    private var failureDialog: DAlertDialog? = null

    private val binding by viewBinding(FragmentCheckInDelayedBinding::inflate)

    override val presenter: DelayedCheckInPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun getScreen(): Screen {
        return OtherScreen.INSTANCE
    }

    override fun setScreenTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun setGuideBody(body: String) {
        binding.titleText.setText(body)
    }

    /**
     * All four sharing controls are shown or hidden together.
     */
    override fun setLinkSharingEnabled(enabled: Boolean) {
        binding.editPhoneButton.setVisibleOrGone(enabled)
        binding.shareLinkViaSmsButton.setVisibleOrGone(enabled)
        binding.shareLinkViaSmsTimeoutView.setVisibleOrGone(enabled)
        binding.shareLinkViaAppButton.setVisibleOrGone(enabled)
    }

    /**
     * The spacer is shown exactly when the QR layout is hidden.
     */
    override fun setQrCodeEnabled(enabled: Boolean) {
        binding.qrCodeLayout.setVisibleOrGone(enabled)
        binding.editPhoneSpace.setVisibleOrGone(!enabled)
    }

    override fun setProgressVisibility(visible: Boolean) {
        binding.progress.setVisibleOrGone(visible)
    }

    /**
     * If a success dialog is already open, only its message is replaced, so dialogs never stack.
     */
    override fun showSuccessDialog(message: String) {
        // Dismissing fires the failure dialog's listener, which nulls failureDialog.
        failureDialog?.dismiss()
        val dialog = successDialog
        if (dialog == null) {
            successDialog = showAlertDialog(AlertIcon.WarningIcon, message) {
                successDialog = null
            }
        } else {
            dialog.setMessage(message)
        }
    }

    override fun showFailureDialog(message: String) {
        successDialog?.dismiss()
        val dialog = failureDialog
        if (dialog == null) {
            failureDialog = showAlertDialog(AlertIcon.InfoIcon, message) {
                failureDialog = null
            }
        } else {
            dialog.setMessage(message)
        }
    }

    override fun showShareViaApp(message: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, message)
            .setType("text/plain")
        val chooser = Intent.createChooser(intent, null)
        chooser.startIntent()
    }

    override fun showShareViaSmsFailure(message: String) {
        // The dialog cannot be cancelled, so the user must pick OK or the retry option, which asks
        // the presenter to send the SMS again.
        showAlertWithAllCallbacks(
            message = message,
            positiveOption = AlertOption(title = getString(R.string.common_ok), style = AlertOption.OptionStyle.TextOptionStyle),
            negativeOption = AlertOption(
                title = getString(R.string.alert_button_share_via_sms),
                style = AlertOption.OptionStyle.OutlinedOptionStyle,
                action = { presenter.onSharePressed() },
            ),
            cancellable = false
        )
    }

    override fun showShareViaSmsTimeoutMessage(message: String?) {
        // A null or blank message means no wait is pending, so the button is enabled; e.g. a
        // non-blank "retry in 30 s" disables it and shows that text.
        binding.shareLinkViaSmsButton.isEnabled = message.isNullOrBlank()
        binding.shareLinkViaSmsTimeoutView.text = message
    }

    override fun showQrCodeFromLink(link: String) {
        val imageView = binding.image
        // The view's minimum width and height are used as the requested QR size in pixels.
        imageView.setImageBitmap(createQrBitmap(link, imageView.minimumWidth, imageView.minimumHeight))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is not used; the view comes from the binding delegate.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareLinkViaAppButton.setOnClickListener(::onShareViaAppClicked)
        binding.shareLinkViaSmsButton.setOnClickListener(::onShareViaSmsClicked)
        binding.editPhoneButton.setOnClickListener(::onEditPhoneClicked)
    }

    override fun onResume() {
        super.onResume()
        // Sending the number on each resume keeps the presenter in step after returning from phone
        // editing or after recreation.
        presenter.setPhoneNumber(number)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved state the presenter keeps its own value; a missing stored time falls back
        // to EPOCH.
        if (savedInstanceState != null) {
            presenter.lastSmsRequestTime = (savedInstanceState
                .getSerializable(STATE_LAST_SMS_REQUEST_TIME) as DateTime?)
                ?: DelayedCheckInPresenter.EPOCH
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewStateRestored on recreation.
        outState.putSerializable(STATE_LAST_SMS_REQUEST_TIME, presenter.lastSmsRequestTime)
    }

    override fun onPhoneNumberChosen(number: PhoneNumber) {
        // Stored in the arguments first so the next onResume passes the same number again.
        this.number = number
        presenter.setPhoneNumber(number)
    }

    override fun onStop() {
        super.onStop()
        // Dismissing runs the listeners that clear the fields, so the next show builds a fresh
        // dialog.
        successDialog?.dismiss()
        failureDialog?.dismiss()
    }

    override fun setClientPhone(formattedNumber: String?) {
        binding.editPhoneButton.setHtmlText(formattedNumber)
    }

    private fun onShareViaAppClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.shareLink()
    }

    private fun onShareViaSmsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onSharePressed()
    }

    private fun onEditPhoneClicked(view: View) {
        coordinator.onEditPhoneRequested(number)
    }

    private fun showAlertDialog(
        icon: AlertIcon,
        message: String,
        onDismissed: () -> Unit
    ): DAlertDialog {
        // Closes any open dialog so that at most one is visible.
        successDialog?.dismiss()
        failureDialog?.dismiss()
        val context = requireContext()
        // OK is the only button and the dialog is not cancellable, so it closes through OK,
        // through onStop or when the other dialog replaces it.
        val alert = AlertDialogBuilder(context)
            .setCustomView(icon)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok, AlertOption.OptionStyle.TextOptionStyle) { _, _ -> coordinator.onOkClicked() }
            .setCancelable(false)
            .build()
        // build returns a nullable value, and the !! throws if it is null; the dismiss callback
        // clears whichever field holds this dialog.
        return DAlertDialog(context, alert!!).apply {
            setOnDismissListener { onDismissed() }
            show()
        }
    }

    /**
     * Implemented by the host to handle phone editing and the OK press of the result dialogs.
     */
    interface Coordinator {
        fun onEditPhoneRequested(phoneNumber: PhoneNumber?)
        fun onOkClicked()
    }

    companion object {
        private const val ARG_PAYMENT = "args.payment"
        private const val ARG_NUMBER = "args.number"
        private const val STATE_LAST_SMS_REQUEST_TIME = "state.lastSmsRequestDateTime"

        fun newInstance(
            coordinator: Coordinator,
            payment: CodPayment,
            number: PhoneNumber?
        ): DelayedCheckInFragment {
            // Arguments must be set here, because both delegates call requireArguments and throw
            // when the fragment has none.
            return DelayedCheckInFragment(coordinator).also {
                it.arguments = createArguments(payment, number)
            }
        }

        private fun createArguments(
            payment: CodPayment,
            number: PhoneNumber?
        ): Bundle {
            return Bundle().apply {
                // The number may be null; NumberArgumentDelegate then reads back null.
                putSerializable(ARG_PAYMENT, payment)
                putSerializable(ARG_NUMBER, number)
            }
        }
    }

    /**
     * Maps the payment property straight onto the arguments bundle, so its value survives
     * recreation along with the arguments.
     */
    private class PaymentArgumentDelegate(private val key: String) {

        operator fun getValue(thisRef: Fragment, property: KProperty<*>): CodPayment.Link {
            return thisRef.run { requireArguments().getSerializable(key) as CodPayment.Link }
        }

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: CodPayment.Link) {
            thisRef.run { requireArguments().putSerializable(key, value) }
        }
    }

    /**
     * Same as PaymentArgumentDelegate, but for a nullable PhoneNumber.
     */
    private class NumberArgumentDelegate(private val key: String) {

        operator fun getValue(thisRef: Fragment, property: KProperty<*>): PhoneNumber? {
            return thisRef.run { requireArguments().getSerializable(key) as PhoneNumber? }
        }

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: PhoneNumber?) {
            thisRef.run { requireArguments().putSerializable(key, value) }
        }
    }
}

/**
 * Encodes the text into a QR bit matrix and copies it pixel by pixel into a bitmap, with black for
 * set bits and white otherwise.
 */
private fun createQrBitmap(code: String, width: Int, height: Int): Bitmap {
    val codeWriter = QRCodeWriter()
    val bitMatrix = codeWriter.encode(code, BarcodeFormat.QR_CODE, width, height)!!
    // The bitmap takes the matrix size, which need not equal the requested width and height.
    val bmWidth = bitMatrix.width
    val bmHeight = bitMatrix.height
    val pixels = IntArray(bmWidth * bmHeight)
    for (y in 0 until bmHeight) {
        // Pixels are stored row by row; e.g. with bmWidth 200, row 3 starts at index 600.
        val offset = y * bmWidth
        for (x in 0 until bmWidth) {
            pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    // RGB_565 has no alpha channel, which a black and white image does not need.
    val bitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.RGB_565)
    // Stride equals bmWidth because the rows in pixels are packed with no padding.
    bitmap.setPixels(pixels, 0, bmWidth, 0, 0, bmWidth, bmHeight)
    return bitmap
}

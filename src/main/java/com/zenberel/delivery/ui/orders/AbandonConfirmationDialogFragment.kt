/*
 * Shows a non-cancellable, error-styled confirmation before an order is abandoned, using the body
 * and optional url that newInstance stores in the arguments. The confirm button notifies the host
 * activity through Listener and then dismisses, and cancel only dismisses. A third "more info"
 * button appears only when a url was given; it opens that url in WebViewActivity without closing
 * the dialog.
 */
package com.zenberel.delivery.ui.orders

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import dialogs.BaseDialogFragment
import com.zenberel.delivery.ui.web_view.WebViewActivity
import app.res.ColorIds
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class AbandonConfirmationDialogFragment : BaseDialogFragment() {

    lateinit var strings: Strings

    /**
     * The host activity must implement this, because the confirm action casts requireActivity() to
     * it and throws ClassCastException for any other host.
     */
    interface Listener {
        fun onAbandonConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // newInstance always sets the arguments, so a fragment created any other way fails here.
        val args = arguments ?: throw IllegalStateException()
        val url = args.getString("url")
        val alertMessage = AlertMessage(
            icon = AlertIcon.ErrorIcon,
            message = args.getCharSequence("body"),
            positiveOption = AlertOption(
                title = strings.getString(StringResourceIds.abandonConfirm),
                style = AlertOption.OptionStyle.FilledOptionStyle,
                action = {
                    (requireActivity() as Listener).run {
                        // The listener is notified before dismissal is requested.
                        onAbandonConfirmed()
                        dismiss()
                    }
                }
            ),
            neutralOption = AlertOption(
                title = strings.getString(StringResourceIds.cancel),
                style = AlertOption.OptionStyle.OutlinedOptionStyle,
                action = {
                    dismiss()
                }
            ),
            negativeOption = if (url != null) {
                // Built only when a url was stored; the button opens that page and leaves the
                // dialog on screen.
                AlertOption(
                    title = strings.getString(StringResourceIds.moreInfo),
                    style = AlertOption.OptionStyle.ColorOptionStyle(ColorIds.ACCENT, 0, 0),
                    action = {
                        WebViewActivity.start(context, url, "", "")
                    }
                )
            } else {
                null
            },
            isCancellable = false
        )
        return DAlertDialog(requireContext(), alertMessage)
    }

    companion object {

        fun newInstance(body: CharSequence, url: String?): AbandonConfirmationDialogFragment {
            val fragment = AbandonConfirmationDialogFragment()
            fragment.arguments = Bundle().apply {
                putCharSequence("body", body)
                putString("url", url)
            }
            return fragment
        }
    }
}

/*
 * Shows a non-cancellable dialog saying the abandon succeeded, with a fixed title and the body and
 * optional url read back from the arguments set by newInstance. Its OK button tells the host
 * activity through Listener and then dismisses, so the activity learns that the result was
 * acknowledged. When a url exists, a "more info" button opens it in WebViewActivity and keeps the
 * dialog up.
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
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class AbandonSuccessfulDialogFragment : BaseDialogFragment() {

    lateinit var strings: Strings

    /**
     * Implemented by the host activity; the OK action casts requireActivity() to it, so any other
     * host throws ClassCastException.
     */
    interface Listener {
        fun onSuccessAcknowledged()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: throw IllegalStateException()
        val url = args.getString("url")
        val alertMessage = AlertMessage(
            title = strings.getString(StringResourceIds.abandonSuccessfulTitle),
            message = args.getCharSequence("body"),
            positiveOption = AlertOption(
                title = strings.getString(StringResourceIds.ok),
                style = AlertOption.OptionStyle.TextOptionStyle,
                action = {
                    (requireActivity() as Listener).run {
                        onSuccessAcknowledged()
                        dismiss()
                    }
                }
            ),
            negativeOption = if (url != null) {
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

        /**
         * Both keys are always written, and url may be written as null.
         */
        fun newInstance(body: CharSequence, url: String?): AbandonSuccessfulDialogFragment {
            val fragment = AbandonSuccessfulDialogFragment()
            fragment.arguments = Bundle().apply {
                putCharSequence("body", body)
                putString("url", url)
            }
            return fragment
        }
    }
}

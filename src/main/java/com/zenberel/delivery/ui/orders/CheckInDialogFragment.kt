/*
 * Shows a non-cancellable warning dialog with a title and body supplied by the caller, plus an
 * optional "more info" link. Unlike the abandon dialogs, its OK button only dismisses and notifies
 * no listener, so the host activity needs no interface. The link button appears only when a url
 * was given; it opens WebViewActivity through requireContext() and leaves the dialog open.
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

class CheckInDialogFragment : BaseDialogFragment() {

    lateinit var strings: Strings

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: throw IllegalStateException()
        // Null when newInstance got a null url, and that null later leaves out the link button.
        val url = args.getString("url")
        val alertMessage = AlertMessage(
            icon = AlertIcon.WarningIcon,
            title = args.getCharSequence("title"),
            message = args.getCharSequence("body"),
            positiveOption = AlertOption(
                title = strings.getString(StringResourceIds.ok),
                style = AlertOption.OptionStyle.TextOptionStyle,
                action = {
                    dismiss()
                }
            ),
            negativeOption = if (url != null) {
                AlertOption(
                    title = strings.getString(StringResourceIds.moreInfo),
                    style = AlertOption.OptionStyle.ColorOptionStyle(ColorIds.ACCENT, 0, 0),
                    action = {
                        WebViewActivity.start(requireContext(), url, "", "")
                    }
                )
            } else {
                null
            },
            isCancellable = false
        )
        // The dialog is built on the activity rather than on the fragment's context.
        return DAlertDialog(requireActivity(), alertMessage)
    }

    companion object {

        /**
         * Title and body may be null, and the fragment is returned as a plain DialogFragment,
         * which hides the concrete type.
         */
        fun newInstance(title: CharSequence?, body: CharSequence?, url: String?): DialogFragment {
            val fragment = CheckInDialogFragment()
            fragment.arguments = Bundle().apply {
                putCharSequence("title", title)
                putCharSequence("body", body)
                putString("url", url)
            }
            return fragment
        }
    }
}

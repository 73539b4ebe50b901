/*
 * Shows a non-cancellable message dialog about a deferred rating change, with only a body and no
 * title or icon. OK dismisses it. A "more info" button, added only when newInstance received a
 * url, opens that page in WebViewActivity and leaves the dialog showing. strings is an injected
 * lateinit field, so it must be filled before onCreateDialog reads it.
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
import javax.inject.Inject

class DeferredRatingChangeDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var strings: Strings

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: throw IllegalStateException()
        val url = args.getString("url")
        val alertMessage = AlertMessage(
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
         * The body is stored with putString under the "body" key, and getCharSequence reads that
         * String back unchanged.
         */
        fun newInstance(body: String, url: String?): DialogFragment {
            val fragment = DeferredRatingChangeDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("body", body)
                putString("url", url)
            }
            return fragment
        }
    }
}

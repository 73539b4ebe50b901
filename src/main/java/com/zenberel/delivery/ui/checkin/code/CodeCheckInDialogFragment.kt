/*
 * Shows a non-cancellable alert with an error icon, built from a title, body and optional link
 * passed as arguments. Its confirm button calls back into the parent fragment through
 * DialogCallback and then dismisses. When a link is present, a second button opens it in
 * WebViewActivity. Instances come from newInstance, since onCreateDialog needs the arguments
 * bundle. It is shown from a fragment's child manager whose parent implements DialogCallback.
 */
package com.zenberel.delivery.ui.checkin.code

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.web_view.WebViewActivity
import dialogs.BaseDialogFragment
import javax.inject.Inject
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class CodeCheckInDialogFragment : BaseDialogFragment() {

    /**
     * Implemented by the hosting parent fragment. The confirm action casts requireParentFragment
     * to this type, so a parent that lacks it fails with a ClassCastException.
     */
    interface DialogCallback {
        fun onDialogConfirmed()
    }

    @Inject lateinit var strings: Strings

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bare instance without arguments has nothing to show and fails here.
        val args = arguments ?: throw IllegalStateException()
        val title = args.getCharSequence("title")
        val body = args.getCharSequence("body")
        val webLink = args.getString("url")
        val message = AlertMessage(
            icon = AlertIcon.ErrorIcon,
            title = title,
            message = body,
            positiveOption = AlertOption(
                strings.getString(R.string.code_checkin_dialog_confirm),
                style = AlertOption.OptionStyle.PlainOptionStyle,
                action = {
                    val fragment = requireParentFragment() as DialogCallback
                    fragment.onDialogConfirmed()
                    dismiss()
                }
            ),
            negativeOption = when {
                // The link button is added only when a url was supplied; otherwise no negative
                // option is passed.
                webLink != null -> {
                    AlertOption(
                        strings.getString(R.string.code_checkin_dialog_open_link),
                        style = AlertOption.OptionStyle.ColorOptionStyle(R.color.linkColor, 0, 0),
                        action = {
                            WebViewActivity.start(context, webLink, "", "")
                        }
                    )
                }
                else -> null
            },
            isCancellable = false
        )
        return DAlertDialog(requireContext(), message)
    }

    companion object DialogFactory {

        /**
         * Any of the three values may be null, and each is stored in the bundle as given.
         */
        fun newInstance(title: CharSequence?, body: CharSequence?, url: String?): DialogFragment {
            val fragment = CodeCheckInDialogFragment()
            fragment.arguments = Bundle().apply {
                putCharSequence("title", title)
                putCharSequence("body", body)
                putString("url", url)
            }
            return fragment
        }
    }
}

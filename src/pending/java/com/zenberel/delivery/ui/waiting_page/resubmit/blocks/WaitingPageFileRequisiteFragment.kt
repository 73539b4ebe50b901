/*
 * Shows one file requisite as a select field whose upload status follows the provider's entries,
 * and lets the user pick a file after reading a help dialog. Clicking the field opens the help
 * message, and its OK button starts the file picker, whose result comes back through onFilePicked.
 * Files within the size limit go to the shared waiting page provider as a FileSelectedEvent, and
 * larger ones raise an error dialog. While the fragment is started, it subscribes to the
 * provider's entries and marks the field UPLOADED or NOT_UPLOADED for this requisite's key.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.waiting_page.local.FileSelectedEvent
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.utils.file_picker.FilePickedListener
import com.zenberel.utils.file_picker.FilePickerUtils
import `in`.wefast.R
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.mibetec.base.ui.views.SelectField
import java.io.File

class WaitingPageFileRequisiteFragment : WaitingPageRequisiteFragment<FileRequisite>(),
    FilePickedListener {
    /**
     * Looked up through requireView on every access, so it throws if used before the view exists
     * or after it is destroyed.
     */
    private val fileField get() = requireView().findViewById<SelectField>(R.id.fileField)

    companion object {
        // Stores the container id and requisite in the arguments, where the base class reads them
        // lazily.
        fun newInstance(containerId: Int, requisite: Requisite): WaitingPageFileRequisiteFragment {
            val fragment = WaitingPageFileRequisiteFragment()
            fragment.arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription is disposed in onStop, so status updates arrive only while the fragment
        // is started.
        waitingPageProvider
            .entries()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An entry for another key, or no entry at all, leaves the field NOT_UPLOADED.
                val entry = it.find { entry -> entry.requisite.key == requisite.key }
                if (entry != null && entry.uploaded) {
                    fileField.status = SelectField.Status.UPLOADED
                } else {
                    fileField.status = SelectField.Status.NOT_UPLOADED
                }
            }).disposeOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops the parent's saved-state pass from reaching this view, so the field's status comes
        // from the provider stream rather than from view state restoration.
        view.isSaveFromParentEnabled = false

        fileField.setOnClickListener {
            showHelp {
                pickFile()
            }
        }

        fileField.tag = requisite.key
        fileField.title = getString(requisite.title)
        // A description resource id of 0 means there is none, so the subtitle is cleared; any
        // other id is rendered as HTML.
        if (requisite.description == 0) {
            fileField.subtitle = null
        } else {
            fileField.subtitle = Html.fromHtml(getString(requisite.description))
        }

        fileField.icon = R.drawable.ic_requisite_pdf
    }

    private fun pickFile() {
        FilePickerUtils.openFilePicker(this, requisite.supportedMimeTypes)
    }

    override fun onFilePicked(file: File) {
        // Worked example: a limit of 5242880 bytes shows "5MB", while 1572864 bytes shows "1MB"
        // because integer division truncates.
        if (file.length() > requisite.maxSizeBytes) {
            MessageDialog(context!!, Messenger.AlertBuilder().apply {
                setMessage(
                    getString(
                        R.string.file_too_large,
                        "${requisite.maxSizeBytes / 1024 / 1024}MB"
                    )
                )
                setPositiveButton(R.string.generic_ok, null)
            }.build()).show()
        } else {
            // Only accepted files reach the provider, and the resulting upload status returns
            // through the entries stream observed in onStart.
            waitingPageProvider.dispatch(FileSelectedEvent(requisite, file))
        }
    }

    /**
     * Adapts a Kotlin lambda to the dialog button listener and ignores which dialog or button
     * fired.
     */
    private class OkClickListener(val callback: () -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            callback()
        }
    }

    /**
     * The picker opens only through the positive button, so closing the dialog any other way skips
     * onOk.
     */
    private fun showHelp(onOk: () -> Unit) {
        MessageDialog(context!!, Messenger.AlertBuilder().apply {
            setMessage(getString(requisite.help))
            setPositiveButton(R.string.generic_ok, OkClickListener(onOk))
        }.build()).show()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(
            R.layout.waiting_page_file_requisite_fragment,
            container,
            false
        )
    }
}

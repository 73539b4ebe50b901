/*
 * Shows one file-upload field of a registration step, with a title, an optional hint and an image
 * button whose picture shows whether the field already holds a file. Tapping the button first
 * shows a message dialog, and only its OK button opens the file picker, filtered by the field's
 * MIME types. The picked file comes back through onFileSelected, which either rejects it with a
 * size dialog or stores it in the field and switches the button to the filled picture.
 */
package com.zenberel.delivery.ui.registration.blocks

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.registration.form.structure.RegistrationField2
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.registration.RegistrationViews
import com.zenberel.utils.file_picker.FilePickedListener
import com.zenberel.utils.file_picker.FilePickerUtils
import `in`.wefast.R
import java.io.File

class RegistrationFileFieldFragment : RegistrationFieldFragment<RegistrationField2>(), FilePickedListener {
    companion object {
        /**
         * Use this rather than the bare constructor, so that the arguments built by the base class
         * from fieldIndex, step and field are set before the fragment is attached.
         */
        fun newInstance(fieldIndex: Int, step: RegistrationStep, field: RegistrationField2): RegistrationFileFieldFragment =
            RegistrationFileFieldFragment().apply {
                arguments = RegistrationFieldFragment.createArguments(fieldIndex, step, field)
            }
    }

    private fun launchFilePicker() {
        FilePickerUtils.pickFile(this, field.mimeTypes)
    }

    /**
     * The dialog text comes from the field's errorMessageRes, and onOk runs from the positive
     * button's click listener.
     */
    private fun showErrorDialog(onOk: () -> Unit) {
        MessageDialog(context!!, Messenger.AlertBuilder().apply {
            setMessage(getString(field.errorMessageRes))
            setPositiveButton(R.string.generic_ok, DialogInterface.OnClickListener { _, _ ->
                onOk()
            })
        }.build()).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.registration_file_field_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent's saved state is not restored into these views; what they show is rebuilt
        // from field each time the view is created.
        view.setSaveFromParentEnabled(false)

        // The picker is never opened directly: the dialog comes first and launchFilePicker runs
        // from its OK callback.
        requireView().findViewById<ImageButton>(ViewIds.button).setOnClickListener {
            showErrorDialog {
                launchFilePicker()
            }
        }
        requireView().findViewById<ImageButton>(ViewIds.button).tag = field.param.paramName

        requireView().findViewById<TextView>(ViewIds.title).text = field.title

        // A hintRes of 0 means the field has no hint, so the hint view is removed from layout
        // instead of showing empty text.
        if (field.hintRes != 0) {
            requireView().findViewById<TextView>(ViewIds.hint).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.hint).setText(field.hintRes)
        } else {
            requireView().findViewById<TextView>(ViewIds.hint).visibility = View.GONE
        }

        // Recreated views pick the image from the stored file, so a file chosen earlier still
        // shows as filled.
        if (field.file == null) {
            requireView().findViewById<ImageButton>(ViewIds.button).setImageResource(R.drawable.file_placeholder_empty)
        } else {
            requireView().findViewById<ImageButton>(ViewIds.button).setImageResource(R.drawable.file_placeholder_filled)
        }

        if (field.isHighlighted) {
            RegistrationViews.highlightTextView(requireView().findViewById<TextView>(ViewIds.title))
        }
    }

    override fun onFileSelected(file: File) {
        // The limit is in bytes and shown in whole megabytes by integer division, so a limit of
        // 5242880 reads as "5MB".
        if (file.length() > field.maxFileSize) {
            MessageDialog(context!!, Messenger.AlertBuilder().apply {
                setMessage(getString(R.string.file_too_large, "${field.maxFileSize / 1024 / 1024}MB"))
                setPositiveButton(R.string.generic_ok, null)
            }.build()).show()
        } else {
            // Only a file within the limit reaches the field; a rejected one leaves any earlier
            // file and the button image unchanged.
            field.setFile(file)
            requireView().findViewById<ImageButton>(ViewIds.button).setImageResource(R.drawable.file_placeholder_filled)
        }
    }
}

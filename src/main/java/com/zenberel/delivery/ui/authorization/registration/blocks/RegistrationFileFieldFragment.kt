/*
 * Lets the user attach a file to one registration field. Pressing the button first shows an
 * explanatory alert, and only its continue option opens the picker with the field's supported MIME
 * types. Results return through the FilePickerCallback methods. A picked file is kept in
 * field.file only when it fits within field.maxSize, and the button icon shows whether a file is
 * attached. Picker errors only send an analytics event.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.RegistrationFileFieldFragmentBinding
import com.zenberel.delivery.model.registration.form.structure.FileField
import com.zenberel.delivery.ui.authorization.registration.FieldHighlighter
import com.zenberel.utils.file_picker.FilePickerCallback
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import java.io.File
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationErrorDisplayed
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo

class RegistrationFileFieldFragment : RegistrationFieldFragment<FileField>(),
    FilePickerCallback {

    companion object {}

    /**
     * Must be assigned before onFilePickError runs, or reading it throws.
     */
    lateinit var deviceInfoProvider: DeviceConfigurationInfo

    private val binding by viewBinding(RegistrationFileFieldFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps restored view state from overriding what is built from the field below.
        view.isSaveFromParentEnabled = false

        binding.callButton.setOnClickListener {
            // The picker opens only through the alert's continue option, never directly from the
            // button.
            showFileUploadHelp {
                launchFilePicker()
            }
        }

        // The button is tagged with the field's parameter name so it can be found by that name.
        binding.callButton.tag = field.registrationParam.paramName
        // field.width is passed to setText as a string resource id.
        binding.title.setText(field.width)
        // A height of 0 means there is no second text. GONE hides it and frees its space.
        if (field.height == 0) {
            binding.nameText.visibility = View.GONE
        } else {
            binding.nameText.visibility = View.VISIBLE
            binding.nameText.setText(field.height)
        }

        // The icon comes from field.file, so a file attached before the view was recreated still
        // shows as attached.
        if (field.file == null) {
            binding.callButton.setImageResource(DrawableIds.file_not_attached)
        } else {
            binding.callButton.setImageResource(DrawableIds.file_attached)
        }
        if (field.isRequired) {
            FieldHighlighter.markAsRequired(binding.title)
        }
    }

    private fun showFileUploadHelp(onContinue: () -> Unit) {
        // field.minWidth is used as the string resource id of the help message.
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            message = getString(field.minWidth),
            positiveOption = AlertOption(
                title = getString(StringResourceIds.continue_upload),
                style = AlertOption.OptionStyle.FilledOptionStyle,
                action = { onContinue() }
            )
        )
    }

    private fun launchFilePicker() {
        FilePickerUtils.pickFile(this, field.supportedMimeTypes)
    }

    override fun onFilePicked(file: File) {
        // Files above the field's size limit are rejected
        if (file.length() > field.maxSize) {
            showAlertWithAllCallbacks(
                icon = AlertIcon.InfoIcon,
                message = getString(StringResourceIds.file_too_large, "${field.maxSize / 1024 / 1024}MB")
            )
        } else {
            // Only an accepted file replaces field.file. A rejected one leaves any earlier
            // attachment in place.
            field.file = file
            binding.callButton.setImageResource(DrawableIds.file_attached)
        }
    }

    override fun onFilePickError(error: FilePickerError) {
        // This handler shows no alert. It only logs the field's parameter name and whether a VPN
        // is in use.
        Analytics.trackEvent(RegistrationErrorDisplayed(
            listOf(field.registrationParam.paramName),
            deviceInfoProvider.isVpnUsed()
        ))
    }
}

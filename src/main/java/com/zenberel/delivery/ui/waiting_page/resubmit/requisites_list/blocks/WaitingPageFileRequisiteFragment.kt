/*
 * Shows one file requisite of the resubmit waiting page as a select field and uploads the picked
 * file through waitingPageProvider. A click on the field opens a help alert, and its continue
 * option starts FilePickerUtils. The picked file comes back through the FilePickerCallback
 * methods, where its size is checked before it is saved and confirmed with a snackbar. onStart
 * subscribes to the provider's rejected requisites on the main scheduler and shows the field as
 * uploaded or not uploaded until onStop disposes the subscription.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.context.AppSchedulers
import app.requisite.FileRequisiteValue
import app.res.DrawableIds
import app.res.StringResourceIds
import com.zenberel.delivery.databinding.WaitingPageFileRequisiteFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.utils.file_picker.FilePickerCallback
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.utils.viewBinding
import java.io.File

/**
 * UI для типа ответа `FileRequisite`
 */
class WaitingPageFileRequisiteFragment : WaitingPageRequisiteFragment<FileRequisite>(),
    FilePickerCallback {

    /**
     * Must be assigned before a file within the size limit is picked, because onFilePicked reads
     * it for the success message; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strings: Strings

    private val binding: WaitingPageFileRequisiteFragmentBinding by viewBinding(WaitingPageFileRequisiteFragmentBinding::inflate)

    private fun pickFile() {
        // Only files of the requisite's supported MIME types are offered; the result arrives later
        // in onFilePicked or onFilePickError.
        FilePickerUtils.pick(this, requisite.supportedMimeTypes)
    }

    // Показать информационное окно о загрузке файла.
    // Если пользователь нажмет на продолжить, то начнется выбор файла.
    private fun showFileUploadHelp(onContinue: () -> Unit) {
        // Only the positive option is given an action, so file picking starts only after the user
        // chooses continue.
        showAlert(
            message = getString(requisite.help),
            positiveOption = AlertOption(
                title = getString(StringResourceIds.file_upload_help_continue),
                style = AlertOption.OptionStyle.TextOptionStyle,
                action = { onContinue() }
            )
        )
    }

    override fun onFilePicked(file: File) {
        // File.length() is in bytes, matching maxSizeBytes; the message converts the limit to
        // megabytes by dividing twice by 1024, so 5242880 bytes shows as 5MB.
        if (file.length() > requisite.maxSizeBytes) {
            showAlert(
                message = getString(StringResourceIds.file_too_large, "${requisite.maxSizeBytes / 1024 / 1024}MB")
            )
        } else {
            // The file is stored only when it passes the limit; this method never sets the field's
            // status, which changes only in the onStart subscription.
            waitingPageProvider.saveRequisite(FileRequisiteValue(requisite, file))
            showSnackbarOnFragment(strings.getString(StringResourceIds.file_uploaded), SnackbarPlus.Style.SUCCESS)
        }
    }

    /**
     * Picker errors leave the field and the saved value untouched and show the user nothing.
     */
    override fun onFilePickError(error: FilePickerError) {
        // Do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        waitingPageProvider
            .observeRejectedRequisites()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe {
                // Entries are matched by requisite key; a missing or unfilled entry shows
                // NOT_UPLOADED.
                val value = it.firstOrNull { it.requisite.key == requisite.key }
                if (value != null && value.isFilled) {
                    binding.fileField.status = SelectField.Status.UPLOADED
                } else {
                    binding.fileField.status = SelectField.Status.NOT_UPLOADED
                }
            }
            .disposeOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            isSaveFromParentEnabled = false
        }
        with(binding) {
            fileField.setOnClickListener {
                showFileUploadHelp { pickFile() }
            }
            fileField.tag = requisite.key
            fileField.title = getString(requisite.title)
            // A description of 0 means no string resource and gives no subtitle; otherwise the
            // string is parsed as HTML in legacy mode (flag 0).
            fileField.subtitle = if (requisite.description == 0) {
                null
            } else {
                HtmlCompat.fromHtml(getString(requisite.description), 0)
            }
            fileField.setIcon(DrawableIds.ic_file_upload)
        }
    }
}

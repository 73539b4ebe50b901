/*
 * Shows one file requisite as a clickable text row and passes user actions to UploadFilePresenter,
 * which decides what the row and dialogs display. The title string id and the requisite travel
 * through fragment arguments: newInstance writes them and RequisiteArgumentDelegate reads the
 * requisite back. A click asks the presenter to pick a file. If editing is allowed, the presenter
 * calls showFilePicker, the picker returns through onFilePicked, and the presenter uploads the
 * file and reports back through updateProgress and the message methods.
 */
package com.zenberel.delivery.ui.util.upload.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenberel.delivery.databinding.UploadFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.utils.file_picker.FilePickerCallback
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import java.io.File
import java.io.Serializable
import kotlin.reflect.KProperty
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.viewBinding

class UploadFileFragment :
    TrackedPresenterActivity<UploadFileView, UploadFilePresenter>(),
    UploadFileView,
    FilePickerCallback {
  private val binding by viewBinding(UploadFragmentBinding::inflate)

  /**
   * The key must match the one newInstance writes; reading it before arguments are set throws from
   * requireArguments.
   */
  internal val requisite by RequisiteArgumentDelegate("args.requisite")

  companion object {
    fun newInstance(
      titleResId: Int,
      requisite: FileRequisite,
    ): UploadFileFragment {
      val fragment = UploadFileFragment()
      // Zero or negative ids throw IllegalArgumentException before any arguments are built, since
      // the title is later passed straight to setText.
      require(titleResId > 0) { "argument 'titleResId should be greater than zero" }
      val args = Bundle().apply {
        putInt("args.title", titleResId)
        putSerializable("args.requisite", requisite)
      }
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.textView.run {
      setText(requireArguments().getInt("args.title"))
      // Every click goes to the presenter, which either opens the picker or shows the not-allowed
      // snackbar via hideProgress.
      setOnClickListener(this@UploadFileFragment::onPickClick)
    }
  }

  override fun showMessage(message: CharSequence) {
    showAlertWithAllCallbacks(
      message = message
    )
  }

  override fun showCameraPicker() {
    // The limit is shown in whole megabytes, e.g. 5242880 / 1024 / 1024 = 5, displayed as "5MB";
    // 1572864 bytes would show as "1MB".
    val alert = AlertDialogBuilder()
      .setMessage(
        getString(
          StringResourceIds.fileTooLarge,
          "${requisite.maxSizeBytes / 1024 / 1024}MB"
        )
      )
      .setPositiveButton(StringResourceIds.dialogOk, null)
      .build()
    DAlertDialog(requireContext(), alert).show()
  }

  override fun updateProgress(
    startIcon: Int,
    endIcon: Int,
    isEnabled: Boolean,
    isActivated: Boolean,
  ) {
    binding.textView.run {
      this.isActivated = isActivated
      this.isEnabled = isEnabled
      // A 0 id leaves that side without a drawable, which the presenter uses to hide the start or
      // end icon.
      setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, 0, endIcon, 0)
    }
  }

  override fun onFilePicked(file: File) {
    // The presenter checks the size again here before uploading, so a file over the limit reaches
    // the size dialog rather than the server.
    presenter.uploadFile(file)
  }

  override fun showFilePicker() {
    // The size and type limits come from the requisite, and a successful pick arrives back through
    // onFilePicked.
    FilePickerUtils.pickFile(this, requisite.supportedMimeTypes, maxSizeBytes = requisite.maxSizeBytes)
  }

  override fun hideProgress() {
    showSnackbarOnFragment(getString(StringResourceIds.fileChangeNotAllowed), SnackbarPlus.Style.ERROR)
  }

  override fun showError(message: CharSequence) {
    showSnackbarOnFragment(message, SnackbarPlus.Style.SUCCESS)
  }

  override fun onFilePickError(error: FilePickerError) {}

  private fun onPickClick(view: View) {
    presenter.pickFile()
  }

  // Reads the requisite passed through the fragment arguments.
  private class RequisiteArgumentDelegate(private val argKey: String) {
    /**
     * The property argument is ignored; the value is cast from the bundle under argKey, so a
     * missing entry throws on the cast.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): FileRequisite =
      getSerializableArg(thisRef, property)

    /**
     * Writes into the same arguments bundle, so a later read returns the new value.
     */
    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Serializable) =
      setSerializableArg(thisRef, property, value)

    fun getSerializableArg(thisRef: Fragment, property: KProperty<*>): FileRequisite =
      thisRef.requireArguments().getSerializable(argKey) as FileRequisite

    fun setSerializableArg(
      thisRef: Fragment,
      property: KProperty<*>,
      value: Serializable,
    ) = thisRef.requireArguments().putSerializable(argKey, value)
  }
}

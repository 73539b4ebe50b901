/*
 * Drives the upload row for one requisite. It checks whether the courier may edit the requisite,
 * rejects files above the size limit, runs one upload at a time and recomputes icons from the
 * courier data. fileUploading and lastError are the state that updateView turns into the enabled
 * and activated flags. updateView runs on attach, on every courier change, when an upload starts,
 * on failure and when it ends.
 */
package com.zenberel.delivery.ui.util.upload.file

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import java.io.File
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.courier.CourierProvider
import app.context.AppSchedulers

class UploadFilePresenter(
  private val profileSettingsProvider: ProfileSettingsProvider,
  private val strings: Strings,
  private val requisite: FileRequisite,
  private val courierProvider: CourierProvider,
) :
  BasePresenter<UploadFileView>() {
  private var fileUploading: Boolean = false
  private var lastError: Throwable? = null

  fun pickFile() {
    // This throws if no view is attached; it is reached from the fragment's click handler.
    val view = view!!
    // A null courier counts as not editable.
    if (courierProvider.courier?.isRequisiteEditable(requisite) == true) {
      view.showFilePicker()
    } else {
      view.hideProgress()
    }
  }

  fun uploadFile(file: File) {
    // The size is checked before the busy flag, so an oversize file gets the dialog even during an
    // upload, while a valid second file is dropped silently.
    if (file.length() > requisite.maxSizeBytes) {
      view!!.showCameraPicker()
      return
    }
    if (fileUploading) return
    fileUploading = true
    lastError = null
    updateView()
    addDisposable(profileSettingsProvider
      .uploadFileRequisite(requisite, file)
      .observeOn(AppSchedulers.mainScheduler)
      .doFinally { onUploadFinished() }
      .subscribe(::onUploadSucceeded) {
        lastError = it
        view?.showMessage(strings.getString(StringResourceIds.fileUploadFailed))
        updateView()
      })
  }

  override fun onViewAttached(view: UploadFileView) {
    addDisposable(courierProvider.observeCourier()
      .observeObservableOnMain()
      .subscribe {
        updateView()
      }
    )
    updateView()
  }

  private fun onUploadFinished() {
    fileUploading = false
    updateView()
  }

  private fun onUploadSucceeded() {
    view?.showError(strings.getString(StringResourceIds.fileUploaded))
  }

  // Without an uploaded file only the upload icon is shown; otherwise the edit icon appears when the file may be changed.
  private fun updateView() {
    val courier = courierProvider.courier
    val actionIcon = if (courier?.requisiteValue(requisite) != null) {
      if (courier.isRequisiteEditable(requisite)) {
        DrawableIds.fileEditIcon
      } else {
        0
      }
    } else {
      DrawableIds.fileUploadIcon
    }
    // The start icon depends only on a value being present, so an uploaded but locked file shows
    // this icon with no end icon.
    val startIcon = if (courier?.requisiteValue(requisite) != null) {
      DrawableIds.fileUploadedIcon
    } else {
      0
    }

    view?.updateProgress(
      startIcon,
      actionIcon,
      !fileUploading,
      lastError != null
    )
  }
}

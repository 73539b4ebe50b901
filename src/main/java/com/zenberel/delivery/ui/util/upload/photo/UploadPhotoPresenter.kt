/*
 * Keeps the upload row in sync with the courier and runs one photo upload at a time. Courier
 * emissions, the start of an upload and its end each call updateState. updateState maps this
 * requisite's value and editability, plus the uploading and error fields, onto the view. Both
 * streams are observed on the main scheduler.
 */
package com.zenberel.delivery.ui.util.upload.photo

import android.graphics.Bitmap
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeObservableOnMain as observeOnMain
import ru.mibetec.model.courier.CourierProvider
import app.context.AppSchedulers

class UploadPhotoPresenter(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val strings: Strings,
    private val requisite: PhotoRequisite,
    private val courierProvider: CourierProvider
) : BasePresenter<UploadPhotoView>() {

    /**
     * Cleared in doFinally after both success and error. While it is true, new bitmaps are
     * dropped.
     */
    private var uploading: Boolean = false
    private var error: Throwable? = null

    override fun onViewAttached(view: UploadPhotoView) {
        addDisposable(
            courierProvider.observeCourier()
                .observeOnMain()
                .subscribe { updateState() }
        )
        // Draws the first state at once instead of waiting for a courier emission.
        updateState()
    }

    override fun onViewDetached() {}

    fun uploadPhoto(bitmap: Bitmap) {
        if (uploading) return

        uploading = true
        error = null
        updateState()

        addDisposable(
            profileSettingsProvider.uploadPhotoRequisite(requisite, bitmap)
                .observeOn(AppSchedulers.mainScheduler)
                .doFinally {
                    uploading = false
                    updateState()
                }.subscribe(
                    {
                        view?.showError(strings.getString(StringResourceIds.photo_upload_success))
                    },
                    {
                        // Set before updateState so the row shows the error look.
                        error = it
                        view?.showMessage(strings.getString(StringResourceIds.photo_upload_failed))
                        updateState()
                    }
                )
        )
    }

    fun pickPhoto() {
        // A null courier counts as not editable. view!! throws if no view is attached.
        if (courierProvider.courier?.isRequisiteEditable(requisite) == true)
            view!!.showPhotoPicker()
        else
            view!!.hideProgress()
    }

    private fun updateState() {
        val value = courierProvider.courier?.requisiteValue(requisite)
        val hasValue = value != null
        val isFilled = courierProvider.courier?.isRequisiteEditable(requisite) ?: false
        // A value that is present and editable gives ic_photo_uploaded plus ic_photo_edit. A
        // present value that is not editable gives only the start icon. With no value, only
        // ic_photo_add is shown.
        view?.updateProgress(
            if (hasValue) DrawableIds.ic_photo_uploaded else 0,
            when {
                hasValue -> if (isFilled) DrawableIds.ic_photo_edit else 0
                else -> DrawableIds.ic_photo_add
            },
            !uploading,
            error != null
        )
    }
}

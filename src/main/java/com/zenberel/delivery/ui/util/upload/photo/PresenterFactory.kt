/*
 * Builds an UploadPhotoPresenter from the given providers and strings, taking the requisite from
 * the fragment's arguments, so the fragment must be created through newInstance first.
 */
package com.zenberel.delivery.ui.util.upload.photo

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class PresenterFactory : BaseComponent() {

    fun createPresenter(
        courierProvider: CourierProvider,
        fragment: UploadPhotoFragment,
        profileSettingsProvider: ProfileSettingsProvider,
        strings: Strings
    ): UploadPhotoPresenter {
        return UploadPhotoPresenter(profileSettingsProvider, strings, fragment.requisite, courierProvider)
    }
}

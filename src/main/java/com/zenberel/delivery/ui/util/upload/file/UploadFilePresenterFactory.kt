/*
 * Builds an UploadFilePresenter for a fragment, taking the requisite from the fragment's
 * arguments, so newInstance must have set them before createPresenter runs.
 */
package com.zenberel.delivery.ui.util.upload.file

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class UploadFilePresenterFactory : BaseComponent() {
  fun createPresenter(
    courierProvider: CourierProvider,
    fragment: UploadFileFragment,
    ProfileSettingsProvider: ProfileSettingsProvider,
    strings: Strings,
  ) =
    UploadFilePresenter(
      ProfileSettingsProvider,
      strings,
      fragment.requisite,
      courierProvider,
    )
}

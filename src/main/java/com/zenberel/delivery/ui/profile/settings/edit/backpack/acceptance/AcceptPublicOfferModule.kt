/*
 * Builds the presenter from the fragment's offer URL, the string resources and the profile
 * settings provider, so the fragment's arguments must already be set when createPresenter runs.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class AcceptPublicOfferModule : RouterResolver() {

    fun createPresenter(
        fragment: AcceptPublicOfferFragment,
        strings: Strings,
        profileSettingsProvider: ProfileSettingsProvider
    ): AcceptPublicOfferPresenter = AcceptPublicOfferPresenter(
        profileSettingsProvider,
        fragment.publicOfferUrl,
        strings
    )
}

/*
 * Shows a button that asks for the courier's email to be confirmed. It is visible only while the
 * courier has an email that is not yet verified. Each courier update from the base class shows or
 * hides the button. A tap passes the current email to the injected ConfirmEmailListener, which the
 * module in this package finds among the parent fragments.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonLayoutBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsConfirmEmail
import javax.inject.Inject
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.CourierWithRelations

class ProfileSettingsConfirmEmailFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsConfirmEmail>() {

    @Inject
    lateinit var coordinator: ConfirmEmailListener

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var strings: Strings

    private val binding by viewBinding(ButtonLayoutBinding::inflate)

    override fun onCourierChanged(courier: CourierWithRelations) {
        super.onCourierChanged(courier)
        // Example: an email that is set with isEmailVerified false makes the button visible. A
        // null email or a verified one makes it gone, which removes it from the layout.
        val courierHasCountry =
            courier.email != null && !courier.isEmailVerified
        binding.root.setVisibleOrGone(courierHasCountry)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener { sendConfirmationEmail() }
        // The click reads courierProvider.courier at tap time, not the courier last shown, so the
        // email passed on is the latest one the provider holds.
        binding.button.text = strings.getString(StringResourceIds.confirmEmailButton)
    }

    private fun sendConfirmationEmail() {
        // With no courier or no email, an error snackbar is shown and the coordinator is
        // never called.
        courierProvider.courier?.email?.also { email ->
            coordinator.onEmailConfirmed(email)
        } ?: showSnackbarOnFragment(
            message = strings.getString(StringResourceIds.confirmEmailUnavailableError),
            style = SnackbarPlus.Style.ERROR
        )
    }
}

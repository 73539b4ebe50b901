/*
 * Shows a delete account row in profile settings and asks for confirmation before going further.
 * Tapping the title opens a bottom sheet alert with an icon, title and message from string
 * resources. Only the positive option has an action here: it adds DeleteAccountFragment through
 * activityRouter, and nothing is deleted in this class itself.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsFragmentDeleteAccountBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDeleteAccount
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountFragment
import javax.inject.Inject
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsDeleteAccountFragment : ProfileSettingsBlockFragment<ProfileSettingsDeleteAccount>() {

    /**
     * Биндинг
     */
    private val binding by viewBinding(ProfileSettingsFragmentDeleteAccountBinding::inflate)

    /**
     * Основные зависимости фрагмента
     */
    @Inject lateinit var strings: Strings

    /**
     * View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = strings.getString(R.string.delete_account)
        // The listener is set again each time the view is created, because it belongs to the new
        // view instance.
        binding.titleText.setOnClickListener { showConfirmationAlert() }
    }

    /**
     * Диалог с подтверждением удаления аккаунта
     */
    private fun showConfirmationAlert() {
        // The styles do not follow the usual order: confirm uses the outlined style and cancel the
        // filled style. The negative option gets no callback here, and the positive one only
        // pushes DeleteAccountFragment.
        showAlertWithAllCallbacks(AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.ResourceIcon(R.drawable.ic_exclamation_mark),
            title = strings.getString(R.string.delete_account_alert_title),
            message = strings.getString(R.string.delete_account_alert_message),
            positiveOption = AlertOption(
                title = strings.getString(R.string.delete_account_alert_confirm),
                style = AlertOption.OptionStyle.OutlinedOptionStyle,
            ) { activityRouter.addFragment(DeleteAccountFragment()) },
            negativeOption = AlertOption(
                title = strings.getString(R.string.delete_account_alert_cancel),
                style = AlertOption.OptionStyle.FilledOptionStyle,
            ),
        )
    }
}

/*
 * Edits one text requisite of the courier. Once the view exists, the field is bound to the current
 * courier and the block's requisite. collectRequisites then returns exactly one pair: that
 * requisite mapped to the field's current text.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.ProfileSettingsTextFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField
import registration.requisites.TurkeyRequisites
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsTextFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsTextField>() {

    private val binding by viewBinding(ProfileSettingsTextFieldFragmentBinding::inflate)

    override fun collectRequisites(): RequisiteValues {
        return RequisiteValues.Values(
            block.requisite to binding.textField.getValue().let {
                // Only the IBAN requisite is altered, and only plain spaces are removed. For
                // example, "TR12 3456" becomes "TR123456", while tabs or other whitespace stay in
                // place.
                if (block.requisite == TurkeyRequisites.ibanNumber) {
                    // Убираем пробелы из TR IBAN
                    it.replace(" ", "")
                } else {
                    it
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no courier yet, the field stays unbound.
        courierProvider.courier?.let { binding.textField.bind(it, block.requisite) }
    }
}

/*
 * Shows one date requisite of a profile settings block in a date field and turns the picked date
 * back into a requisite value. onViewCreated first hands the requisite to the field, then fills it
 * from the courier's data only on first creation. collectRequisites later reads the field and
 * formats the date for the API.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.ProfileSettingsDateFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsDateField
import dates.ApiDateFormatter
import javax.inject.Inject
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsDateFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsDateField>() {

    /**
     * Основные зависимости фрагмента
     */
    @Inject lateinit var profileSettingsProvider: ProfileSettingsProvider

    /**
     * Биндинг
     */
    private val binding by viewBinding(ProfileSettingsDateFieldFragmentBinding::inflate)

    /**
     * View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requisite = block.requisite
        binding.dateField.setRequisite(requisite)
        // Заполняем поле только при первом создании, иначе значение восстановится из состояния
        if (savedInstanceState == null) {
            bindRequisite()
        }
    }

    /**
     * Fills the field from the courier held by courierProvider, matched to this block's requisite;
     * onViewCreated calls it only when there is no saved state.
     */
    private fun bindRequisite() {
        binding.dateField.bindRequisite(courierProvider.courier, block.requisite)
    }

    override fun collectRequisites(): ProfileSettingsBlockFragment.RequisiteValues.Values {
        val requisite = block.requisite
        // A date that was never picked becomes an empty string, not null, so the returned pair
        // always has a value; a picked date goes through ApiDateFormatter.
        val value = binding.dateField.value?.let { ApiDateFormatter.format(it) } ?: ""
        return ProfileSettingsBlockFragment.RequisiteValues.Values(requisite to value)
    }
}

/*
 * Shows one text field per requisite of the block, filled from the current courier and read back
 * as requisite values. onViewCreated builds the fields, stores each in a requisite-to-field map
 * and then calls updateFieldValues to set their values and read-only state. collectRequisites
 * reads the same map, so it works only while the view exists. onDestroyView empties the map
 * because its fields belong to the destroyed view.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenberel.delivery.databinding.ProfileSettingsFullNameFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField
import javax.inject.Inject
import app.res.StringResourceIds
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.ui.views.CustomTextInputLayout
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsFullNameFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsFullNameField>() {

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider
    private val binding by viewBinding(ProfileSettingsFullNameFieldFragmentBinding::inflate)
    /**
     * Filled in onViewCreated and emptied in onDestroyView; the !! lookups rely on every requisite
     * of the block having an entry here.
     */
    private val fieldsByRequisite = hashMapOf<TextRequisite, TextRequisiteField>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fieldsByRequisite.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (requisite in block.requisites) {
            val wrapper = CustomTextInputLayout(requireContext())
            // Every field gets the same handler, which only shows the read-only error snackbar.
            fieldsByRequisite[requisite] = TextRequisiteField.createIn(wrapper).also {
                it.onEditRequested = { showCannotEditMessage() }
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // Only the start side is inset, by 16 dp converted to pixels.
                marginStart = dpToPxRounded(16)
            }
            wrapper.hint = getString(requisite.hint)
            binding.panel.addView(wrapper, params)
        }
        // Runs after the loop, so every requisite already has its field in the map.
        updateFieldValues()
    }

    private fun updateFieldValues() {
        for (requisite in block.requisites) {
            val field = fieldsByRequisite[requisite]!!
            val value = courierProvider.courier?.requisiteValue(requisite).orEmpty()
            field.value = value
            // A missing courier counts as not editable: null != true is true, so the field becomes
            // read-only.
            field.setReadOnly(courierProvider.courier?.isRequisiteEditable(requisite) != true)
        }
    }

    private fun showCannotEditMessage() {
        showSnackbarOnFragment(getString(StringResourceIds.requisite_read_only_error), SnackbarPlus.Style.ERROR)
    }

    /**
     * Pairs each requisite, in block order, with its field's current text. After onDestroyView the
     * map is empty and the !! lookup throws.
     */
    override fun collectRequisites(): RequisiteValues.Values {
        return RequisiteValues.createFromList(
            block.requisites.map { requisite -> requisite to fieldsByRequisite[requisite]!!.value }
        )
    }
}

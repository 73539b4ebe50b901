/*
 * Lets the courier pick a bank account type for one requisite and shows the chosen type's label in
 * an input field. The shown value comes from the user's selection when one exists, otherwise from
 * the courier's stored requisite. Assigning the selection goes through an observable delegate that
 * redraws the field. The selection is saved and restored under a bundle key. collectRequisites
 * reports only an explicit selection.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.ProfileSettingsBankAccountTypeFragmentBinding
import com.zenberel.delivery.model.banks.local.BankAccountType
import com.zenberel.delivery.model.banks.local.labelRes
import com.zenberel.delivery.model.banks.local.lowerCaseName
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankAccountType
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withView
import ru.mibetec.model.courier.local.models.CourierWithRelations

class ProfileSettingsBankAccountTypeFragment : ProfileSettingsBlockFragment<ProfileSettingsBankAccountType>() {
    private val binding by viewBinding(ProfileSettingsBankAccountTypeFragmentBinding::inflate)

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var strings: Strings

    // Refreshes the displayed value whenever the selection changes
    private inner class SelectedAccountTypeDelegate :
        ObservableProperty<BankAccountType?>(null) {
        /**
         * Runs after every assignment, including the one in onCreate, but redraws only when
         * courierProvider has a courier.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: BankAccountType?,
            newValue: BankAccountType?
        ) {
            courier?.let { onCourierChanged(it) }
        }
    }

    private var selectedAccountType: BankAccountType? by SelectedAccountTypeDelegate()

    private val courier: CourierWithRelations?
        get() = courierProvider.courier

    /**
     * The stored value may be a lowercase type name or a numeric id. For example "5" with no
     * matching name gives id 5, while a value that is neither gives null.
     */
    private val accountTypeIdFromCourier: Int?
        get() = courier?.requisiteValue(block.requisite)?.let { value ->
            BankAccountType.values().firstOrNull { it.lowerCaseName == value }?.id
                ?: value.toIntOrNull()
        }

    /**
     * Returns null until the user picks a type, so the courier's existing value is never re-sent
     * from here.
     */
    override fun collectRequisites(): RequisiteValues? =
        selectedAccountType?.let {
            RequisiteValues.Values(block.requisite to it.lowerCaseName)
        }

    override fun onCourierChanged(courier: CourierWithRelations) {
        withView {
            // An explicit selection wins over the courier's stored value.
            val bankAccountType = selectedAccountType
                ?: (accountTypeIdFromCourier?.let { BankAccountType.fromId(it) })

            // If no type resolves, null text is set and the field is cleared.
            val text = bankAccountType?.let { strings.getString(it.labelRes) }

            binding.inputField.setText(text)
        }
    }

    private fun createAccountTypeDialog(): SingleChoiceBottomDialog {
        val bankAccountTypes = BankAccountType.values()
        val items = bankAccountTypes.map {
            SingleChoiceLayout.ChoiceItem(
                text = StringValue.Res(it.labelRes)
            )
        }
        val accountTypeId = selectedAccountType?.id ?: accountTypeIdFromCourier
        // indexOfFirst gives -1 when the id is null or matches no type, so the dialog opens with
        // nothing preselected.
        val selectedItemIndex = bankAccountTypes.indexOfFirst { it.id == accountTypeId }
        return SingleChoiceBottomDialog(
            context = requireContext(),
            items = items,
            selectedIndex = selectedItemIndex,
            onItemSelected = {
                selectedAccountType = BankAccountType.values()[it]
            }
        )
    }

    private fun onBankAccountTypeClicked(view: View) {
        // A null courier also counts as missing and leads to the error snackbar.
        if (courier?.hasRequisite(block.requisite) == true) {
            createAccountTypeDialog().show()
        } else {
            showErrorSnackbar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, -1 is passed, and whatever fromId returns becomes the initial
        // selection.
        selectedAccountType = BankAccountType.fromId(
            savedInstanceState?.getInt(KEY_ARGS_ACCOUNT_TYPE) ?: -1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when no type is selected.
        selectedAccountType?.let {
            outState.putInt(KEY_ARGS_ACCOUNT_TYPE, it.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the whole container open the chooser, not only taps on the text field.
        binding.inputContainer.setOnClickListener { onBankAccountTypeClicked(it) }
    }

    companion object {
        private const val KEY_ARGS_ACCOUNT_TYPE = "args.account.type"
    }
}

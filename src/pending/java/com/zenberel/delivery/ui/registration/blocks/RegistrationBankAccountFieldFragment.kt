/*
 * Edits a bank-account registration field: a bank chosen from a spinner, an account number and an
 * account holder name, each written straight into the field object shared with the parent step.
 * The bank list comes from a network resource created in onCreate. onStart asks that resource to
 * refresh if needed and observes it, and every non-empty snapshot refills the spinner and
 * reselects the field's saved bank. Tapping the spinner while no banks are loaded forces a reload
 * behind a progress dialog. View changes made from code run inside runProgrammaticUpdate so the
 * listeners skip writing them back.
 */
package com.zenberel.delivery.ui.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.zenberel.delivery.model.banks.local.Bank
import com.zenberel.delivery.model.providers.BankProvider
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.alerts.LoadingDialog
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.banks.BankAdapter
import com.zenberel.delivery.ui.registration.RegistrationViews
import `in`.wefast.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.mibetec.base.model.base.NetworkResource
import ru.mibetec.base.utils.TextChangeWatcher as SimpleTextWatcher

class RegistrationBankAccountFieldFragment : RegistrationFieldFragment<BankAccountField>() {
    /**
     * These view getters look each view up again on every access through requireView(), so they
     * only work between onCreateView and onDestroyView.
     */
    private val accountHolderNameEditText get() = requireView().findViewById<android.widget.EditText>(R.id.accountHolderNameEditText)
    private val accountNumberEditText get() = requireView().findViewById<android.widget.EditText>(R.id.accountNumberEditText)
    private val bankSelector get() = requireView().findViewById<com.zenberel.utils.ClickableSpinner>(R.id.bankSelector)
    private val bankSelectorLabel get() = requireView().findViewById<TextView>(R.id.bankSelectorLabel)
    companion object {
        fun newInstance(containerId: Int, step: RegistrationStep, field: BankAccountField) : RegistrationBankAccountFieldFragment {
            return RegistrationBankAccountFieldFragment().apply {
                // Only the container id and the field's index within the step go into the
                // arguments; the base class finds the field again by that index in onCreate.
                arguments = RegistrationFieldFragment.createArguments(containerId, step, field)
            }
        }
    }

    @Inject
    lateinit var bankProvider: BankProvider

    private lateinit var bankListNetworkResource: NetworkResource<List<Bank>>

    // Set while views are updated from code so that their listeners don't write back into the field
    private var programmaticUpdate = false
    /**
     * Each showProgressDialog call replaces this reference, so dismissProgressDialog only closes
     * the most recent dialog.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Holds the latest non-empty bank list. It stays empty until data arrives, and the spinner
     * click checks it to decide whether to reload.
     */
    private var banks: List<Bank> = listOf()

    /**
     * The flag is cleared only when block returns normally. An exception thrown from block leaves
     * it set.
     */
    private fun runProgrammaticUpdate(block: () -> Unit) {
        programmaticUpdate = true
        block()
        programmaticUpdate = false
    }

    private fun showProgressDialog() {
        progressDialog = LoadingDialog.create(context, null, context!!.getString(R.string.please_wait))
        progressDialog!!.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun fillBankSpinner() {
        // The leading null entry stands for "no bank selected"
        val spinnerData = mutableListOf<Bank?>()
        spinnerData.add(null)
        spinnerData.addAll(banks)

        // Position 0 is the null entry, so each bank's spinner position is its index in banks plus
        // one.
        bankSelector.adapter = BankAdapter(context, spinnerData)
    }

    private fun loadBanks() {
        // Forces a refresh. The success consumer does nothing because new data reaches the spinner
        // through the observe() subscription made in onStart. The dialog appears on subscribe and
        // closes on completion, error or disposal.
        disposeOnStop(bankListNetworkResource
                .update()
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog() }
                .doFinally { dismissProgressDialog() }
                .subscribe(
                        Consumer<NetworkResource.Snapshot<List<Bank>>> { },
                        Consumer {
                            // On failure only an alert is shown and banks is left unchanged, so
                            // the next spinner tap tries again.
                            val alertMessage = Messenger.AlertBuilder().setMessage(R.string.cannot_get_bank_list).build()
                            MessageDialog(context!!, alertMessage).show()
                        }
                ))
    }

    private fun updateSelectedBank() {
        runProgrammaticUpdate {
            val selectedBankId = field.bankId?.toInt()
            // If the saved id is null or matches no loaded bank, the spinner keeps its current
            // selection.
            val selectedBank = if (selectedBankId != null) banks.find { it.id == selectedBankId } else null

            if (selectedBank != null) {
                val bankAdapter = bankSelector.adapter as BankAdapter
                // The position is searched in the adapter's list rather than in banks because the
                // adapter has the leading null entry. For example, the bank at index 2 of banks
                // sits at position 3.
                val selectedBankPosition = bankAdapter.banks.indexOfFirst { it != null && it.id == selectedBank.id }

                bankSelector.setSelection(selectedBankPosition)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The resource is created once per fragment instance, so it outlives view recreation and
        // every stop/start cycle.
        bankListNetworkResource = bankProvider.getBankList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.registration_bank_account_field_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()

        bankListNetworkResource.updateIfNeeded()

        // Snapshots with null or empty data are ignored, so the spinner keeps what it showed
        // before. The subscription is disposed on stop and renewed on each start.
        disposeOnStop(bankListNetworkResource
                .observe()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { banksListSnapshot ->
                    if (banksListSnapshot.data?.isNotEmpty() == true) {
                        banks = banksListSnapshot.data!!
                        fillBankSpinner()
                        updateSelectedBank()
                    }
                }))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent no longer saves or restores this view's child state, so the inputs get their
        // values from field below instead.
        view.isSaveFromParentEnabled = false

        bankSelector.setOnSpinnerClickListener(View.OnClickListener {
            if (banks.isEmpty()) {
                loadBanks()
            }
        })
        // Selecting the leading null entry writes nothing, so the previous bankId is kept; only
        // onNothingSelected clears it.
        bankSelector.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                if (programmaticUpdate) return

                field.bankId = null
            }

            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                if (programmaticUpdate) return

                val bankAdapter = bankSelector.adapter as BankAdapter

                bankAdapter.getItem(position)?.let { field.bankId = it.id }
            }

        })

        accountNumberEditText.addTextChangedListener(SimpleTextWatcher {
            if (!programmaticUpdate) {
                field.accountNumber = it
            }
        })

        accountHolderNameEditText.addTextChangedListener(SimpleTextWatcher {
            if (!programmaticUpdate) {
                field.accountHolderName = it
            }
        })

        // When the bank is preset, the bank label is hidden and both inputs get the registration
        // input style.
        if (field.isBankPreset) {
            RegistrationViews.hideLabel(bankSelectorLabel)
            RegistrationViews.styleInput(accountNumberEditText)
            RegistrationViews.styleInput(accountHolderNameEditText)
        }

        if (!field.isAccountNumberShown) {
            accountNumberEditText.visibility = View.GONE
        }

        if (!field.isAccountHolderNameShown) {
            accountHolderNameEditText.visibility = View.GONE
        }

        // The initial texts are set inside this block so the text watchers don't copy the same
        // values back into field.
        runProgrammaticUpdate {
            accountNumberEditText.setText(field.accountNumber, TextView.BufferType.EDITABLE)
            accountHolderNameEditText.setText(field.accountHolderName, TextView.BufferType.EDITABLE)
        }

        // Each view is tagged with the name of the registration parameter it edits.
        bankSelector.tag = RegistrationParam.BANK_ID.paramName
        accountNumberEditText.tag = RegistrationParam.BANK_ACCOUNT_NUMBER.paramName
        accountHolderNameEditText.tag = RegistrationParam.BANK_ACCOUNT_HOLDER_NAME.paramName
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Edits the bank account part of a registration form: a bank spinner, an account number and a
 * holder name, each written back into the BankAccountField held as field. The bank list comes from
 * a provider resource created in onCreate; onStart refreshes it and subscribes until stop,
 * refilling the spinner and reselecting the stored bank whenever non-empty data arrives. Tapping
 * the spinner while no banks are loaded forces a reload behind a progress dialog. Programmatic
 * view updates run inside runSilently so that listeners checking the flag do not copy them back
 * into field.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import app.bank.BankProvider
import app.context.AppSchedulers
import app.res.StringResourceIds
import com.zenberel.delivery.databinding.RegistrationBankAccountFieldFragmentBinding
import com.zenberel.delivery.model.banks.local.Bank
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountField
import com.zenberel.delivery.ui.authorization.registration.FieldHighlighter
import com.zenberel.delivery.ui.banks.BankAdapter
import javax.inject.Inject
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.viewBinding

class RegistrationBankAccountFieldFragment :
    RegistrationFieldFragment<BankAccountField>() {
    companion object

    private val binding by viewBinding(RegistrationBankAccountFieldFragmentBinding::inflate)

    /**
     * Assigned in onCreate, so onStart and forceBanksReload rely on onCreate having run first.
     */
    private lateinit var bankListNetworkResource: NetworkResource<List<Bank>>
    /**
     * Last non-empty bank list received; it stays empty until the first one arrives, which the
     * spinner tap checks.
     */
    private var banks: List<Bank> = listOf()
    /**
     * True only while runSilently runs its block; every listener checks it before copying view
     * changes into field.
     */
    private var silentUpdate: Boolean = false
    private var progressDialog: DProgressDialog? = null

    private fun showProgress() {
        // Each call stores the new dialog, so hideProgress dismisses only the most recent one.
        progressDialog = DProgressDialog.showWithMessage(context, null, getString(StringResourceIds.loading))
        progressDialog!!.show()
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    @Inject
    lateinit var bankProvider: BankProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bankListNetworkResource = bankProvider.getBankListResource()
    }

    private fun forceBanksReload() {
        // doFinally hides the dialog whether the refresh succeeds, fails or is disposed when the
        // fragment stops.
        bankListNetworkResource.forceRefresh()
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe({}, {
                // On failure only an info alert appears; banks keeps its old value, so another tap
                // on an empty spinner retries.
                showAlert(
                    icon = AlertIcon.InfoIcon,
                    message = getString(StringResourceIds.bank_list_load_error)
                )
            })
            .disposeOnStop()
    }

    override fun onStart() {
        super.onStart()
        bankListNetworkResource.refresh()

        bankListNetworkResource.observe()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe {
                // Null or empty emissions are ignored, so the spinner keeps the last loaded list
                // instead of being cleared.
                if (!it.data.isNullOrEmpty()) {
                    banks = it.data!!
                    populateAdapter()
                    updateSelectedBank()
                }
            }
            .addToStopDisposables()
    }

    private fun populateAdapter() {
        val data = mutableListOf<Bank?>()
        // Placeholder entry before the banks
        data.add(null)
        // Adapter positions are bank indexes plus one, e.g. the third bank (index 2) sits at
        // position 3.
        data.addAll(banks)
        val adapter = BankAdapter(context, data)
        binding.bankSpinner.adapter = adapter
    }

    private fun updateSelectedBank() {
        runSilently {
            // A null bankId, or an id not in the list, leaves the spinner selection untouched.
            val bank = field.bankId?.let { id -> banks.find { it.id == id } }
            if (bank != null) {
                // Searches the adapter's list and skips null entries, so the index already counts
                // the leading placeholder.
                val position = (binding.bankSpinner.adapter as BankAdapter).banks.indexOfFirst { it != null && it.id == bank.id }
                binding.bankSpinner.setSelection(position)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSaveFromParentEnabled(false)

        // Only an empty list triggers a forced reload; a tap after banks have loaded does nothing
        // here.
        binding.bankSpinner.setOnSpinnerClickListener {
            if (banks.isEmpty()) {
                forceBanksReload()
            }
        }
        binding.bankSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                if (silentUpdate) return
                val adapter = binding.bankSpinner.adapter as BankAdapter
                val bank = adapter.getItem(position)
                // Selecting the placeholder at position 0 yields null and leaves the stored bankId
                // unchanged.
                if (bank != null) {
                    field.bankId = bank.id
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                if (silentUpdate) return
                // Unlike a placeholder selection, having nothing selected clears the stored bank.
                field.bankId = null
            }
        }

        // The account number's maximum length comes from field.position; the filter truncates
        // longer input.
        binding.accountNumberEditText.filters = arrayOf(InputFilter.LengthFilter(field.position))
        binding.accountNumberEditText.addTextChangedListener(TextChangeWatcher {
            if (!silentUpdate) {
                field.bankAccountNumber = it
            }
        })

        binding.accountHolderNameEditText.addTextChangedListener(TextChangeWatcher {
            if (!silentUpdate) {
                field.accountHolderName = it
            }
        })
        // All three inputs are marked required, whichever of them the next checks hide.
        if (field.isRequired2) {
            FieldHighlighter.markAsRequired(binding.bankSelectorLabel)
            FieldHighlighter.markRequired(binding.accountNumberEditText)
            FieldHighlighter.markRequired(binding.accountHolderNameEditText)
        }

        // Only visibility changes; the text is still filled from field below.
        if (!field.isAccountNumberRequired) {
            binding.accountNumberEditText.visibility = View.GONE
        }

        if (!field.isHolderNameRequired) {
            binding.accountHolderNameEditText.visibility = View.GONE
        }
        // The text watchers run synchronously inside the block, so they see the flag and do not
        // write the same values back.
        runSilently {
            binding.accountNumberEditText.setText(field.bankAccountNumber, TextView.BufferType.EDITABLE)
            binding.accountHolderNameEditText.setText(field.accountHolderName, TextView.BufferType.EDITABLE)
        }

        // The tags link each view to the registration parameter it edits.
        binding.bankSpinner.tag = RegistrationParam.BANK_ID.paramName
        binding.accountNumberEditText.tag = RegistrationParam.BANK_ACCOUNT_NUMBER.paramName
        binding.accountHolderNameEditText.tag = RegistrationParam.BANK_ACCOUNT_HOLDER_NAME.paramName
    }

    /**
     * The flag is set only while block runs; listeners fired synchronously inside it see true.
     */
    private fun runSilently(block: () -> Unit) {
        silentUpdate = true
        block.invoke()
        silentUpdate = false
    }
}

/*
 * Keeps the bank choice for the selector screen and pushes it to the view whenever the bank list,
 * the courier or the choice changes. The list comes from the network resource's current data, and
 * the fallback choice comes from the courier's withdrawal bank id. Both are re-read on each access
 * rather than cached. Picks made in the sheet are also forwarded to the optional coordinator.
 */
package com.zenberel.delivery.ui.banks

import com.zenberel.delivery.model.banks.local.Bank
import fields.FieldName
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.courier.CourierProvider

class BankSelectorPresenter(
    private val bankListNetworkResource: NetworkResource,
    private val coordinator: BankSelectedListener?,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<BankSelectorView>() {

    private var selectedIndex: Int? = null

    private val banks: List<Bank>
        get() = (bankListNetworkResource.currentData as List<Bank>?).orEmpty()

    private val courierBankId: Int?
        get() = courierProvider.courier?.withdrawalBankId

    private fun findBankById(id: Int?): Bank? {
        return banks.firstOrNull { bank -> bank.id == id }
    }

    val selectedBank: Bank?
        get() {
            // An explicit choice wins; if it matches no bank id, the courier's own withdrawal bank
            // is used, and null when neither is in the list.
            return findBankById(selectedIndex) ?: findBankById(courierBankId)
        }



    override fun onViewAttached(view: BankSelectorView) {
        // Renders the current state at once, then again on each later emission until the view
        // detaches.
        updateView()
        bankListNetworkResource.observe()
            .observeObservableOnMain()
            .subscribe { updateView() }
            .disposeOnDetach()
        courierProvider.observeCourier()
            .observeObservableOnMain()
            .subscribe { updateView() }
            .disposeOnDetach()
    }

    fun showBankPicker() {

        val courier = courierProvider.courier
        // Only an explicit false blocks the picker; with no courier the sheet still opens.
        if(courier?.isFieldEditable(FieldName("bank_id")) == false) {
            viewState.showNonEditableWarning()
            return
        }

        val banks = this.banks
        val courierBankId = this.courierBankId
        val selectedIndex = banks.indexOfFirst { it.id == courierBankId }
        viewState.showBankSelector(banks, selectedIndex)
    }

    fun selectBank(bank: Bank) {
        selectedIndex = bank.id
        coordinator?.onBankSelected(bank)
        updateView()
    }

    fun selectBankIndex(index: Int) {
        selectedIndex = index
        updateView()
    }

    private fun updateView() {
        viewState.showSelectedBank(selectedBank)
    }
}

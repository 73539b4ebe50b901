/*
 * Shows the current courier's bank details as a read-only screen and closes it on request. The
 * initial state pairs localized labels from Strings with the account number and bank name from the
 * courier's payment data. The only action, onCloseClick, exits through the router.
 */
package com.zenberel.delivery.ui.profile.wallet.vacs.viewmodel

import com.github.terrakok.cicerone.Router
import app.res.StringResourceIds
import com.talledor.base.mvvm.ViewModel
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.VacsPaymentData

class VacsViewModel(
    private val courierProvider: CourierProvider,
    private val router: Router,
    private val strings: Strings
) : ViewModel<VacsViewState, VacsViewModel.Coordinator>() {

    /**
     * Declares no members, so the view model needs nothing from its coordinator.
     */
    interface Coordinator

    /**
     * Read from courierProvider on every access. It throws NullPointerException when there is no
     * courier or the courier has no payment data, so both must exist before createInitialState
     * runs.
     */
    private val courierBankInfo: VacsPaymentData
        get() = courierProvider.courier!!.paymentData!!

    override fun createInitialState() = VacsViewState(
        title = strings.getString(StringResourceIds.vacsTitle),
        bankAccountNumberHint = strings.getString(StringResourceIds.vacsBankAccountNumberHint),
        bankAccountNumber = courierBankInfo.vacsAccountNumber,
        bankNameHint = strings.getString(StringResourceIds.vacsBankNameHint),
        bankName = courierBankInfo.vacsBankName
    )

    fun onCloseClick() {
        router.exit()
    }
}

/*
 * Drives the withdrawal screen. On the first attach it sets up the description and loads settings
 * for the minimum-amount warning. Each amount change stores the value, cancels any pending
 * commission request, clears the calculation area and schedules a delayed recalculation. Pressing
 * withdraw sends the stored amount: success shows a confirmation and leaves through the router,
 * and errors become localized text through resolveErrorMessage. The two fields, amount and
 * subscription, are shared between the amount handler, the withdraw action and the attach and
 * detach hooks.
 */
package com.zenberel.delivery.ui.profile.wallet.withdrawal

import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.toApiError
import com.github.terrakok.cicerone.Router
import app.res.StringResourceIds
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isAboveZero
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.withDelayedProgressCompletable
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.withdraw.WithdrawProvider

class WithdrawPresenter(
    private val coordinator: HideKeyboardListener,
    private val appConfigProvider: AppConfigRepository,
    private val withdrawProvider: WithdrawProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val router: Router,
    private val strings: Strings
) : BaseMoxyPresenter<WithdrawView>() {
    /**
     * Holds only the pending commission calculation. It is not passed to disposeOnDestroy, so it
     * is disposed by hand when replaced and on view detach.
     */
    private var subscription: Disposable? = null
    /**
     * Starts at zero, so pressing withdraw before typing anything gives the invalid-amount
     * message.
     */
    private var amount: BigDecimal = BigDecimal.ZERO

    override fun onViewDetached(view: WithdrawView) {
        super.onViewDetached(view)
        // Stops an in-flight commission request when the view goes away. The stored amount is
        // kept.
        subscription?.dispose()
    }

    fun onPayoutHistoryClicked() {
        coordinator.openPayoutHistory()
    }

    fun onWithdrawPressed() {
        // Uses the amount last received through onAmountChanged, not a value read back from the
        // view.
        requestWithdrawal(amount)
    }

    private fun requestWithdrawal(amount: BigDecimal) {
        // Amounts failing isPositive never reach the provider and get the invalid-amount message
        // instead.
        if (amount.isPositive()) {
            val withdrawCompletable = withdrawProvider.withdraw(amount).withDelayedProgressCompletable(
                viewState::showProgress,
                viewState::hideProgress
            ).observeCompletableOnMain()

            // Bound to presenter destruction rather than view detach, so the request is not
            // cancelled by a detach alone.
            withdrawCompletable.subscribe(
                { showWithdrawConfirmation() },
                { viewState.showFailureMessage(resolveErrorMessage(it.toApiError())) }
            ).disposeOnDestroy()
        } else {
            viewState.showFailureMessage(strings.getString(StringResourceIds.withdraw_invalid_amount))
        }
    }

    private fun showWithdrawConfirmation() {
        // The fourth argument is null when the client app config store is disabled, so the extra
        // button only appears when it is enabled.
        viewState.showSuccessMessage(
            strings.getString(StringResourceIds.withdraw_success_title),
            strings.getString(StringResourceIds.withdraw_success_message),
            strings.getString(StringResourceIds.withdraw_success_button),
            if (appConfigProvider.clientAppConfigStore.isEnabled) {
                strings.getString(StringResourceIds.withdraw_success_extra_button)
            } else {
                null
            }
        )
        // A success closes the screen right after the message is posted to the view.
        finishWithdrawal()
    }

    private fun finishWithdrawal() {
        viewState.hideKeyboard()
        router.exit()
    }

    override fun onFirstViewAttach() {
        val description = strings.getString(StringResourceIds.withdraw_description)
        // An empty string resource hides the description block instead of showing blank text.
        if (description.isNotEmpty()) {
            viewState.showDescription(description)
        } else {
            viewState.hideDescription()
        }

        // Hidden up front, and hidden again when minAmount is null or loading fails, so the
        // warning only appears with a real minimum.
        viewState.hideMinimalAmountWarningText()

        withdrawProvider.loadSettings().observeSingleOnMain().subscribe(
            { withdrawSettings ->
                withdrawSettings.minAmount?.let { minAmount ->
                    viewState.showMinimalAmountWarningText(
                        strings.formatWithPairs(
                            StringResourceIds.withdraw_min_amount_warning,
                            "amount" to currencyFormatUtils.formatWithCurrency(minAmount)
                        )
                    )
                } ?: viewState.hideMinimalAmountWarningText()
            },
            {
                viewState.hideMinimalAmountWarningText()
            }
        ).disposeOnDestroy()
    }

    override fun onViewAttached(view: WithdrawView) {
        // Pushes the stored amount back into each newly attached view.
        viewState.setCurrentAmount(amount)
    }

    fun onCloseClicked() {
        finishWithdrawal()
    }

    fun onAmountChanged(amount: BigDecimal) {
        this.amount = amount

        // Disposing first means a slow answer for an older amount can never overwrite results for
        // the new one.
        subscription?.dispose()
        viewState.hideCalculationResults()
        viewState.hideCalculationError()
        viewState.hideCalculationProgress()
        // Zero or negative amounts only clear the calculation area and send no request.
        if (amount.isAboveZero()) {
            // Short pause before asking for the commission, so fast typing doesn't send a request per keystroke
            subscription = Completable
                .timer(300, TimeUnit.MILLISECONDS)
                .andThen(Single.defer { withdrawProvider.calculateCommission(amount) })
                .observeSingleOnMain()
                .doOnSubscribe { viewState.showCalculationProgress() }
                .doFinally { viewState.hideCalculationProgress() }
                .subscribe(
                    {
                        // The payout amount and the commission amount are each formatted with
                        // currency and placed into their own string template.
                        viewState.showCalculationResults(
                            strings.formatWithPairs(
                                StringResourceIds.withdraw_result_amount,
                                "amount" to currencyFormatUtils.formatWithCurrency(it.withdrawalAmount)
                            ),
                            strings.formatWithPairs(
                                StringResourceIds.withdraw_commission_amount,
                                "amount" to currencyFormatUtils.formatWithCurrency(it.commissionAmount)
                            )
                        )
                    },
                    {
                        // Calculation failures go to the inline error area, not the failure
                        // message used by withdraw.
                        viewState.showCalculationError(resolveErrorMessage(it.toApiError()))
                    }
                )
        }
    }

    /**
     * Only the first error code counts. An empty list gives null, which falls to the default
     * message.
     */
    private fun resolveErrorMessage(error: ApiError): String =
        error.codes.firstOrNull().mapErrorMessage(error.parameterErrorCode)

    /**
     * Picks a resource id and then resolves it to text. The parameter code only matters for
     * INVALID_PARAMETERS.
     */
    private fun ApiErrorCode?.mapErrorMessage(parameterCode: ApiParameterErrorCode?): String {
        return when (this) {
            ApiErrorCode.UNKNOWN_ERROR -> StringResourceIds.withdraw_error_unknown
            ApiErrorCode.NETWORK_ERROR -> StringResourceIds.withdraw_error_network
            ApiErrorCode.REQUIRED_COURIER_BANK_ID -> StringResourceIds.withdraw_error_bank_id_required
            ApiErrorCode.REQUIRED_COURIER_BANK_ACCOUNT_NUMBER -> StringResourceIds.withdraw_error_bank_account_required
            ApiErrorCode.REQUESTS_LIMIT_EXCEEDED -> StringResourceIds.withdraw_error_requests_limit
            // For example, INVALID_PARAMETERS with MIN_VALUE gives withdraw_error_min_value, while
            // a null parameter code gives withdraw_error_invalid_parameters.
            ApiErrorCode.INVALID_PARAMETERS -> {
                when (parameterCode) {
                    ApiParameterErrorCode.MAX_VALUE -> StringResourceIds.withdraw_error_max_value
                    ApiParameterErrorCode.MIN_VALUE -> StringResourceIds.withdraw_error_min_value
                    ApiParameterErrorCode.COMMISSION_EXCEEDS_PAYOUT_AMOUNT -> StringResourceIds.withdraw_error_commission_exceeds_amount
                    else -> StringResourceIds.withdraw_error_invalid_parameters
                }
            }
            else -> StringResourceIds.error_default
        }.let {
            strings.getString(it)
        }
    }
}

/*
 * Collects a top-up amount and, when required, an email, then passes the amount to
 * TopUpAmountListener. The init block works out the minimum amount from the A/B test variant, the
 * courier's debt, the server minimum and the suggested amounts, then keeps only the suggestions
 * that reach the minimum and preselects the debt. onViewAttached draws the options, the current
 * amount and the email field on each attach. onSubmitButtonClicked first saves a missing email to
 * the profile, then submitAmount checks the amount against the minimum before notifying the
 * listener.
 */
package com.zenberel.delivery.ui.top_up.parameters

import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import registration.requisites.PersonalRequisites
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isNegative
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.withDelayedProgressSingle
import ru.mibetec.model.abtesting.local.TopUpOptions
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.events.TopUpParametersOpened
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import java.math.BigDecimal

class TopUpParametersPresenter(
    abTestingProvider: AbTestingProvider2,
    appConfigProvider: AppConfigRepository,
    private val courierProvider: CourierProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val source: TopUpEvents.Source,
    private val coordinator: TopUpAmountListener,
    private val strings: Strings
) : BaseMoxyPresenter<TopUpParametersView>() {

    /**
     * Первый способ пополнения из серверной конфигурации.
     */
    private val serverConfig = appConfigProvider.serverAppConfigStore.districtList.first()

    /**
     * Нужно ли указывать email.
     */
    private val emailRequired = appConfigProvider.clientAppConfigStore.isEmailRequired

    /**
     * Минимальная сумма пополнения: большее из задолженности и серверного минимума,
     * а если оно нулевое — первая из рекомендуемых сумм.
     */
    private val minAmount: BigDecimal

    /**
     * Рекомендуемые пополнения.
     */
    private val amountOptions: List<BigDecimal>

    /**
     * Сколько хотим запушить. Понятно, что должно быть больше или равно [minAmount].
     */
    private var amount: BigDecimal?

    init {
        // Under ANY_AMOUNT the debt is ignored; otherwise a negative balance becomes a positive
        // debt (balance -350 gives 350) and a zero or positive balance gives zero. The !! throws
        // when there is no current courier.
        val debt = when (abTestingProvider.topUpOptions) {
            TopUpOptions.ANY_AMOUNT -> null
            TopUpOptions.AT_LEAST_DEBT, TopUpOptions.ONLY_DEBT -> courierProvider.getCurrentCourier()!!.balanceTotal
        }?.takeIf { it.isNegative() }?.negate() ?: BigDecimal.ZERO

        // This local shadows the amount field; a missing server minimum counts as zero.
        val amount = serverConfig.minimalAmount ?: BigDecimal.ZERO
        val result = maxOf(amount, debt)
        // Example: server minimum 100 and debt 350 give 350; if both are zero and the suggestions
        // are 200 and 500, the minimum is 200; with no suggestions it stays zero.
        minAmount = result.takeIf { it.isNotZero() }
                ?: appConfigProvider.clientAppConfigStore.amountOptions.firstOrNull()
                ?: BigDecimal.ZERO

        // With minimum 350 and suggestions 100, 500 and 1000, only 500 and 1000 remain; an empty
        // result hides the option list.
        amountOptions = appConfigProvider
                .clientAppConfigStore
                .amountOptions
                .filter { it >= minAmount }

        // Изначально предлагаем погасить задолженность.
        this.amount = when (abTestingProvider.topUpOptions) {
            TopUpOptions.ANY_AMOUNT -> null
            // A zero debt becomes null, not zero, so the manual field starts empty.
            TopUpOptions.AT_LEAST_DEBT, TopUpOptions.ONLY_DEBT ->
                debt.takeIf { it.isNotZero() }
        }
    }

    /**
     * Какую почту указали.
     */
    private var email = ""

    /**
     * Юзер тыкнул на предопределенную сумму.
     */
    fun setAmount(amount: BigDecimal) {
        // Writing the formatted value into the manual field keeps the field and the selected
        // option in step.
        this.amount = amount
        viewState.selectAmount(amount)
        viewState.displayManualAmount(currencyFormatUtils.formatWithCurrency(amount))
    }

    /**
     * Юзер толкнул ручную сумму.
     */
    fun setAmountOrZero(amount: BigDecimal?) {
        // An empty manual field becomes zero, which submitAmount rejects unless the minimum is
        // also zero; unlike setAmount, the field text is not rewritten.
        this.amount = amount ?: BigDecimal.ZERO
        viewState.selectAmount(this.amount)
    }

    override fun onViewAttached(view: TopUpParametersView) {
        super.onViewAttached(view)

        // All of this runs on every attach, so a recreated view gets the options, amount and email
        // field back.
        if (amountOptions.isEmpty()) {
            view.hideAmountOptions()
        } else {
            view.displayAmountOptions(
                    amountOptions.map { TopUpOption(it, currencyFormatUtils.formatWithCurrency(it)) })
        }

        amount?.let {
            view.displayManualAmount(currencyFormatUtils.formatWithCurrency(it))
            view.selectAmount(it)
        } ?: view.run {
            displayManualAmount("")
            selectAmount(null)
        }

        // The != false check treats a missing courier or email the same as a blank one; the input
        // appears only if the config also requires an email.
        if ((courierProvider.getCurrentCourier()?.email?.isBlank() != false) &&
                emailRequired) {
            view.displayEmailInput()
        } else {
            view.hideEmailInput()
        }

        view.showKeyboard()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, not on reattach. The !! throws without a current courier.
        Analytics.trackEvent(TopUpParametersOpened(source, courierProvider.getCurrentCourier()!!.balanceTotal))
    }

    fun setEmail(email: String) {
        this.email = email
    }

    /**
     * Если нужно указать email, сначала сохраняем его в профиле
     * и только после успешного сохранения передаём сумму дальше.
     */
    fun onSubmitButtonClicked() {
        // Same condition as in onViewAttached, so the email is validated only when its input was
        // shown.
        if ((courierProvider.getCurrentCourier()?.email?.isBlank() != false) &&
                emailRequired) {
            when {
                // A blank email stops here; nothing is saved and the amount is not submitted.
                email.isBlank() -> viewState.displayEmailError(
                        strings.getString(StringResourceIds.emailEmptyError))
                else -> {
                    // The save runs with a delayed progress indicator, and its subscription is
                    // disposed with the presenter.
                    profileSettingsProvider
                            .saveField(ProfileField(PersonalRequisites.email.key, email))
                            .observeSingleOnMain()
                            .withDelayedProgressSingle(
                                    showProgress = { viewState.displaySubmitProgress() },
                                    hideProgress = { viewState.hideSubmitProgress() })
                            .subscribe(
                                    {
                                        // The amount field is read when the save completes, not
                                        // when the button was pressed.
                                        submitAmount(amount)
                                    },
                                    {
                                        // Only NOT_UNIQUE_EMAIL and INVALID_EMAIL get their own
                                        // messages; any other failure shows the generic error.
                                        val message = if (it is ApiException) {
                                            when (it.error.parameterErrorCode) {
                                                ApiParameterErrorCode.NOT_UNIQUE_EMAIL -> StringResourceIds.emailNotUniqueError
                                                ApiParameterErrorCode.INVALID_EMAIL -> StringResourceIds.emailInvalidError
                                                else -> StringResourceIds.genericError
                                            }
                                        } else {
                                            StringResourceIds.genericError
                                        }

                                        viewState.displaySubmitError(strings.getString(message))
                                    }
                            ).disposeOnDestroy()
                }
            }
        } else {
            submitAmount(amount)
        }
    }

    private fun submitAmount(amount: BigDecimal?) {
        when {
            // The check is inclusive: with minimum 350, an entry of 350 passes and 300 shows an
            // error naming 350.
            amount == null || amount < minAmount -> {
                viewState.displayManualAmountError(
                        strings.formatString(
                                StringResourceIds.minAmountError,
                                currencyFormatUtils.formatWithCurrency(minAmount)))
            }
            else -> {
                // The keyboard is hidden before the listener takes over.
                viewState.hideKeyboard()
                coordinator.onAmountSelected(amount)
            }
        }
    }
}

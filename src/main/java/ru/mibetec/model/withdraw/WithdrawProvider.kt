package ru.mibetec.model.withdraw

import app.withdraw.WithdrawCommissionCalculation
import app.withdraw.WithdrawSettings
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import com.zenberel.delivery.model.balance.local.Balance
import org.json.JSONObject
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.withdraw.local.WithdrawCommissionType

/**
 * Withdrawal of the earnings balance: whether it is offered, its settings, the commission for an
 * amount and the withdrawal itself.
 */
class WithdrawProvider(
    private val api: WithdrawApi,
    private val appConfig: AppConfigRepository,
    private val courierProvider: CourierProvider
) {

    /**
     * Switched on in the client config ("withdraw_enabled").
     */
    fun isAvailable(): Boolean = appConfig.clientAppConfigStore.isEnabled

    /**
     * The withdrawal screen can be opened (from a link as well as from the balance header).
     */
    fun isWithdrawUrlAvailable(): Boolean = isAvailable()

    fun loadSettings(): Single<WithdrawSettings> =
        api.querySettings().map {
            WithdrawSettings(
                minAmount = it.minAmount,
                commissionType = it.commissionType ?: WithdrawCommissionType.NONE,
                fixedAmount = it.fixedAmount,
                percentage = it.percentage
            )
        }

    fun calculateCommission(amount: BigDecimal): Single<WithdrawCommissionCalculation> =
        api.calculateCommission(amount.toPlainString()).map {
            WithdrawCommissionCalculation(
                commissionAmount = it.commissionAmount,
                withdrawalAmount = it.withdrawalAmount
            )
        }

    /** The courier's balances become the ones the server answers. */
    fun withdraw(amount: BigDecimal): Completable =
        api.withdraw(WithdrawRequest(amount.toPlainString())).doOnSuccess { response ->
            val courier = courierProvider.courier
            if (courier != null && response.balances != null) {
                courierProvider.onCourierEntityUpdated(courier.entity.copy(balances = response.balances.map { Balance(JSONObject(it.toString())) }))
            }
        }.ignoreElement()
}

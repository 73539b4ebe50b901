package ru.mibetec.model.withdraw

import app.model.response.ApiResponse
import app.model.response.BaseApi
import io.reactivex.Single
import java.math.BigDecimal
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2
import ru.mibetec.model.withdraw.local.WithdrawCommissionType
import com.google.gson.annotations.SerializedName as c_2

/**
 * Withdrawal of the earnings balance to the courier's bank account.
 */
interface WithdrawApi : BaseApi {

    @f_2("withdraw-settings")
    fun querySettings(): Single<WithdrawSettingsResponse>

    @f_2("withdraw-commission")
    fun calculateCommission(@t_2("amount") amount: String): Single<WithdrawCommissionResponse>

    @o("withdraw-money")
    fun withdraw(@a_2 request: WithdrawRequest): Single<WithdrawResponse>
}

data class WithdrawRequest(
    @c_2("amount") val amount: String
)

/** The courier's balances after the withdrawal. */
class WithdrawResponse(
    @c_2("balances") val balances: List<com.google.gson.JsonObject>?
) : ApiResponse()

class WithdrawSettingsResponse(
    @c_2("min_amount") val minAmount: BigDecimal?,
    @c_2("commission_type") val commissionType: WithdrawCommissionType?,
    @c_2("fixed_amount") val fixedAmount: BigDecimal?,
    @c_2("percentage") val percentage: Float?
) : ApiResponse()

class WithdrawCommissionResponse(
    @c_2("commission_amount") val commissionAmount: BigDecimal,
    @c_2("withdrawal_amount") val withdrawalAmount: BigDecimal
) : ApiResponse()

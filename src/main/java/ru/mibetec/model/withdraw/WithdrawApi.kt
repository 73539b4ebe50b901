/*
 * Declares the Retrofit endpoints for the withdrawal settings, the commission for an amount and
 * the withdrawal request, with their Gson bodies. Amounts go to the server as strings, and all
 * three responses extend ApiResponse.
 */
package ru.mibetec.model.withdraw

import app.model.response.ApiResponse
import app.model.response.BaseApi
import io.reactivex.Single
import java.math.BigDecimal
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.mibetec.model.withdraw.local.WithdrawCommissionType
import com.google.gson.annotations.SerializedName

/**
 * Withdrawal of the earnings balance to the courier's bank account.
 */
interface WithdrawApi : BaseApi {

    @GET("withdraw-settings")
    fun querySettings(): Single<WithdrawSettingsResponse>

    /**
     * The amount is sent as the string query parameter amount.
     */
    @GET("withdraw-commission")
    fun calculateCommission(@Query("amount") amount: String): Single<WithdrawCommissionResponse>

    @POST("withdraw-money")
    fun withdraw(@Body request: WithdrawRequest): Single<WithdrawResponse>
}

/**
 * Serialized with amount as a JSON string, not a number.
 */
data class WithdrawRequest(
    @SerializedName("amount") val amount: String
)

/** The courier's balances after the withdrawal. */
class WithdrawResponse(
    @SerializedName("balances") val balances: List<com.google.gson.JsonObject>?
) : ApiResponse()

/**
 * Every field may be null. WithdrawProvider replaces a null commission type with NONE.
 */
class WithdrawSettingsResponse(
    @SerializedName("min_amount") val minAmount: BigDecimal?,
    @SerializedName("commission_type") val commissionType: WithdrawCommissionType?,
    @SerializedName("fixed_amount") val fixedAmount: BigDecimal?,
    @SerializedName("percentage") val percentage: Float?
) : ApiResponse()

/**
 * The commission for the queried amount and the amount that would be withdrawn.
 */
class WithdrawCommissionResponse(
    @SerializedName("commission_amount") val commissionAmount: BigDecimal,
    @SerializedName("withdrawal_amount") val withdrawalAmount: BigDecimal
) : ApiResponse()

/*
 * Retrofit endpoints, both POST with no body, that fetch the card-binding page URLs and disable
 * the bound card.
 */
package app.bankcard

import app.model.response.BaseApi
import app.model.response.ApiResponse
import retrofit2.http.POST
import io.reactivex.Single

interface BankCardApi : BaseApi {
	@POST("request-bank-card-binding")
	fun requestBankCardBindingPage(): Single<BankCardBindingPageDto>

	@POST("disable-bank-card")
	fun unbindBankCard(): Single<ApiResponse>
}

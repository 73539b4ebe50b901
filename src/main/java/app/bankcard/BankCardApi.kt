package app.bankcard

import app.model.response.BaseApi
import app.model.response.ApiResponse
import retrofit2.http.POST as o
import io.reactivex.Single

/**
 * Each call emits exactly one server response or an error through Single.
 */
interface BankCardApi : BaseApi {
	@o("request-bank-card-binding")
	fun requestBankCardBindingPage(): Single<BankCardBindingPageDto>

	@o("disable-bank-card")
	fun unbindBankCard(): Single<ApiResponse>
}

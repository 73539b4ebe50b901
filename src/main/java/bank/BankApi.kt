/*
 * Retrofit service with three bank endpoints: account validation, requisites lookup by code and
 * the bank list, which comes back as an RxJava Single.
 */
package bank

import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BankApi {

    /**
     * Returns a Retrofit Call, which sends nothing until the caller executes or enqueues it.
     */
    @POST("validate-bank-account")
    fun validateBankAccount(@Body body: ValidateBankAccountBody) : Call<ValidationResult>

    @GET("bank-requisites")
    fun getBankRequisites(@Query("code") code: String) : Call<Any>

    @GET("banks")
    fun queryBanks() : Single<BanksResponse>
}

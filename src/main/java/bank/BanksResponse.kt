/*
 * Gson target for the bank list, extending BaseResponse and holding the parsed banks.
 */
package bank

import app.network.BaseResponse

class BanksResponse(
        @com.google.gson.annotations.SerializedName("banks")
        val banks: List<BankDto>) : BaseResponse()

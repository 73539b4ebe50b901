package bank

import app.network.BaseResponse

/**
 * Adds the bank list to the fields inherited from BaseResponse.
 */
class BanksResponse(
        @ib.c_2("banks")
        val banks: List<BankDto>) : BaseResponse()

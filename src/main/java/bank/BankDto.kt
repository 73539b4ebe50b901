package bank

/**
 * Every field is nullable, and the courier fee arrives as a String, so it must be parsed before
 * any arithmetic.
 */
data class BankDto(
        @ib.c_2("bank_id")
        val id: Int?,
        @ib.c_2("local_name")
        val localName: String?,
        @ib.c_2("english_name")
        val englishName: String?,
        @ib.c_2("code")
        val code: String?,
        @ib.c_2("courier_withdraw_money_fee")
        val courierWithdrawalFee: String?)

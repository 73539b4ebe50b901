/*
 * One bank entry parsed by Gson from the bank list. Every field is nullable, so a missing JSON key
 * leaves null, and the courier withdrawal fee stays a string.
 */
package bank

data class BankDto(
        @com.google.gson.annotations.SerializedName("bank_id")
        val id: Int?,
        @com.google.gson.annotations.SerializedName("local_name")
        val localName: String?,
        @com.google.gson.annotations.SerializedName("english_name")
        val englishName: String?,
        @com.google.gson.annotations.SerializedName("code")
        val code: String?,
        @com.google.gson.annotations.SerializedName("courier_withdraw_money_fee")
        val courierWithdrawalFee: String?)

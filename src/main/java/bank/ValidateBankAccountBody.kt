/*
 * Request body for account validation; Gson reads its private fields and writes them as bic and
 * account.
 */
package bank

class ValidateBankAccountBody(
        @com.google.gson.annotations.SerializedName("bic")
        private val bic: String,
        @com.google.gson.annotations.SerializedName("account")
        private val account: String)

package bank

/**
 * Both fields are private, so this object can only be built and sent, not read elsewhere.
 */
class ValidateBankAccountBody(
        @ib.c_2("bic")
        private val bic: String,
        @ib.c_2("account")
        private val account: String)

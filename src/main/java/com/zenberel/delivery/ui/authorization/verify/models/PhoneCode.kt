package com.zenberel.delivery.ui.authorization.verify.models

/**
 * The SMS code as the courier typed it: empty until every digit is entered, then valid.
 */
sealed class PhoneCode {

    object EmptyPhoneCode : PhoneCode()

    data class ValidPhoneCode(val code: String) : PhoneCode()
}

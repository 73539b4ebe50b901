package com.zenberel.utils

import java.util.regex.Pattern

object EmailValidator {

    /**
     * The whole trimmed string must match; the top-level part takes 2 to 4 letters.
     */
    private val emailPattern = Pattern.compile("^[a-zA-Z0-9._%-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}$")

    /** @return True if [email] is a valid e-mail address */
    fun isValidEmail(email: String?) = !email.isNullOrBlank() && emailPattern.matcher(email.trim { it <= ' ' }).find()
}

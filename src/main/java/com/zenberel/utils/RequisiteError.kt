package com.zenberel.utils

// пара [имя поля] - [код ошибки]
data class RequisiteError(val requisite: String, val code: String) {
    /**
     * Example: requisite "field" and code "empty" give "field_empty".
     */
    val fullCode: String
        get() = "${requisite}_$code"
}

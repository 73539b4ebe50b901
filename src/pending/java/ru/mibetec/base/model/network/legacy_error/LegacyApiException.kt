/*
 * Unchecked exception that carries API errors; toString renders two errors as "[A, B]".
 */
package ru.mibetec.base.model.network.legacy_error

import ru.mibetec.base.model.network.Consts

/**
 * [errors] describes the error
 */
class LegacyApiException(val errors: List<Consts.Errors>) : RuntimeException() {

    override fun toString(): String {
        return errors.joinToString(", ", "[", "]")
    }
}

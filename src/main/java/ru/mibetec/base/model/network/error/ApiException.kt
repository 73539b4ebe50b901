package ru.mibetec.base.model.network.error

/**
 * A failed API call; [error] holds the server's codes and parameter errors.
 */
class ApiException(val error: ApiError) : RuntimeException() {

    override val message: String
        get() = error.toString()
}

package ru.mibetec.base.logging

/**
 * Reports caught exceptions to crash reporting.
 */
object ExceptionLogger {
    @JvmStatic
    fun logException(throwable: Throwable) = LogUtils.logException(throwable)
}

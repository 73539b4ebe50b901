package ru.mibetec.base.utils

/**
 * Wraps a value that may be null, for streams (RxJava) that can't carry null themselves.
 */
data class Optional<T>(val value: T?)

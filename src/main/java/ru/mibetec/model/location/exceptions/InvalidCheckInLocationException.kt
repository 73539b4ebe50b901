package ru.mibetec.model.location.exceptions

/**
 * A check-in that needs a location got none that can be used.
 */
open class InvalidCheckInLocationException : Exception()

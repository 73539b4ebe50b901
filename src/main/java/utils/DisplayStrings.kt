package utils

/**
 * The number as a courier reads it: a whole number without its ".0" (5.0 gives "5"), any other as
 * it is (4.75 gives "4.75").
 */
fun Double.toDisplayString(): String = if (this % 1.0 == 0.0) toLong().toString() else toString()

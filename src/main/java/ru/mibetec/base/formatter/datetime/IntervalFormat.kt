/*
 * FULL puts the smart date before the interval text; SHORT leaves it out.
 */
package ru.mibetec.base.formatter.datetime

enum class IntervalFormat {
    FULL,
    SHORT
}

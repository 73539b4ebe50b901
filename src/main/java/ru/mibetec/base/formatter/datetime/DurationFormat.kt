package ru.mibetec.base.formatter.datetime

/**
 * Différentes façons de formater une durée
 */
enum class DurationFormat {
    /**
     * Clock style: 3725 seconds gives "1:02:05", and 125 seconds gives "02:05".
     */
    SHORT,

    /**
     * Words: days, hours and minutes, with zero parts left out.
     */
    MEDIUM
}

/*
 * Source values for PridaRo events: BUTTON or PUSH.
 */
package ru.mibetec.model.analytics.events

class PridaRoEvents {
    @Suppress("EnumEntryName")
    enum class Source {
        BUTTON,
        PUSH
    }
}

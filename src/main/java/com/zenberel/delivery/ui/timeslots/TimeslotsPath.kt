/*
 * Turns deep-link strings into typed timeslot screen destinations, and gives each destination a
 * relative link. fromLink removes everything up to the link prefix and the surrounding slashes. It
 * then checks for an exact fixed link, then tries the day, timeslot and contract parsers in that
 * order. Each parser returns null when its pattern does not match or parsing throws, and Root is
 * the final fallback.
 */
package com.zenberel.delivery.ui.timeslots

import org.joda.time.LocalDate
import dates.ApiDateFormatter

sealed class TimeslotsPath private constructor(val link: String) {
    object Root : TimeslotsPath("timeslots")
    data class DaySchedule(val day: LocalDate) :
        TimeslotsPath("timeslots/" + ApiDateFormatter.format(day)) {
        companion object {
            val regex = "timeslots/(\\d\\d\\d\\d-\\d\\d-\\d\\d)".toRegex()
        }
    }

    data class TimeslotDetails(val timeSlotId: Long) : TimeslotsPath("timeslot/$timeSlotId") {
        companion object {
            val regex = "timeslots?/([\\d+]+)".toRegex()
        }
    }

    data class ContractDetails(val contractId: Long) : TimeslotsPath("contract/$contractId") {
        companion object {
            val regex = "contracts?/([\\d+]+)".toRegex()
        }
    }

    companion object {
        fun fromLink(link: String?): TimeslotsPath {
            if (link.isNullOrBlank()) return Root

            // substringAfter returns the whole string when the marker is absent, so relative paths
            // also work; for example, a link ending in courier-app-links/contract/7/ becomes
            // contract/7.
            val relativeLink = link.substringAfter("courier-app-links")
                .trim('/')

            // Paths with a fixed link are matched first, parametrized ones are parsed afterwards
            return TimeslotsPath::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .find { it.link == relativeLink }
                ?: linkToDaySchedule(relativeLink)
                ?: linkToTimeslotDetails(relativeLink)
                ?: linkToContractDetails(relativeLink)
                ?: Root
        }

        /**
         * This parser runs before the timeslot parser, so "timeslots/2024-01-05" becomes a day,
         * while "timeslots/12" fails the date pattern and falls through to TimeslotDetails(12).
         */
        private fun linkToDaySchedule(link: String): DaySchedule? {
            return try {
                val match = DaySchedule.regex.matchEntire(link)
                match?.let {
                    val (day) = match.destructured
                    // The regex only checks the digit layout, so an impossible date such as
                    // 2023-02-30 throws here and is turned into null by the catch.
                    val date = LocalDate(day)
                    DaySchedule(date)
                }
            } catch (e: Exception) {
                null
            }
        }

        private fun linkToTimeslotDetails(link: String): TimeslotDetails? {
            return try {
                val match = TimeslotDetails.regex.matchEntire(link)
                match?.let {
                    val (timeslotId) = match.destructured
                    // A digit run too long for Long throws NumberFormatException, which yields
                    // null, and resolution then continues to later parsers or Root.
                    TimeslotDetails(timeslotId.toLong())
                }
            } catch (e: Exception) {
                null
            }
        }

        private fun linkToContractDetails(link: String): ContractDetails? {
            return try {
                val match = ContractDetails.regex.matchEntire(link)
                match?.let {
                    val (contractId) = match.destructured
                    ContractDetails(contractId.toLong())
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}

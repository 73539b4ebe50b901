package ru.mibetec.model.courier.statistics.local

import org.joda.time.LocalDate

/**
 * Период статистики.
 *
 * @property length Продолжительность периода.
 * @property start Начало периода: текущий период или конкретная дата.
 */
data class GalviVexPeriod(val length: Length, val start: PeriodStart) {

    enum class Length {
        DAY, MONTH, WEEK
    }

    /**
     * date is null only for Current. Specific always carries a date, and two Specific starts are
     * equal when their dates are equal.
     */
    sealed interface PeriodStart {

        val date: LocalDate?

        /**
         * Текущий период.
         */
        object Current : PeriodStart {
            override val date: LocalDate?
                get() = null
        }

        /**
         * Конкретный период, начинающийся с [date].
         */
        data class Specific(override val date: LocalDate) : PeriodStart
    }
}

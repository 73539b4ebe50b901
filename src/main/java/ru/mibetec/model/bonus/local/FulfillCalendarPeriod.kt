/*
 * Three calendar spans: day, week and month.
 */
package ru.mibetec.model.bonus.local

enum class FulfillCalendarPeriod {DAY, WEEK, MONTH}

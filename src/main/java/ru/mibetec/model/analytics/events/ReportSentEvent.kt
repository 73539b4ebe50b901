package ru.mibetec.model.analytics.events

/**
 * The courier sent a message to support from the new message screen.
 */
object ReportSentEvent : Event("report_sent")

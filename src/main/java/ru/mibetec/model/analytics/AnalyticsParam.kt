package ru.mibetec.model.analytics

/**
 * Marks a field of an Event or Screen as an analytics parameter under the given key. Read by
 * reflection from the backing fields, so it targets fields and is kept at runtime.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class AnalyticsParam(val value: String)

package ru.mibetec.model.analytics.screens

/**
 * Screens of the waiting page's resubmit process.
 */
object ResubmitScreens {

    @JvmField
    val rejectionReasons: Screen = object : Screen("waiting_page", "rejection_reasons") {}
}

package ru.mibetec.model.analytics.screens

/**
 * The waiting page's root screen, as WaitingPageRootFragment reports it.
 */
object WaitingPageScreen : Screen("waiting_page", "waiting_page")

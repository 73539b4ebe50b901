package ru.mibetec.base.ui.base

/**
 * The four animations of a fragment transaction (enter, exit, popEnter, popExit).
 */
typealias ScreenAnimation = com.zenberel.delivery.ui.FragmentAnimation

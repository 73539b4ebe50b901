package ru.mibetec.base.ui.base

import com.github.terrakok.cicerone.Router

/**
 * The router of the nearest [ChildNavigationHost], or null when the fragment has none above it.
 */
class OptionalRouter(val router: Router?)

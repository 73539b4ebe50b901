package ru.mibetec.base.ui.base

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

/**
 * A fragment that navigates its own child screens. Children find the nearest host among their
 * parent fragments and use its router.
 */
interface ChildNavigationHost {

    val cicerone: Cicerone<Router>
}

/*
 * Finds the Cicerone router of the nearest ancestor fragment that is a ChildNavigationHost.
 * findOptionalRouter wraps a possibly missing router, and requireRouter builds on it and throws
 * when there is none.
 */
package ru.mibetec.base.di

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.ui.base.ChildNavigationHost
import ru.mibetec.base.ui.base.OptionalRouter

abstract class RouterResolver {

    fun findOptionalRouter(fragment: Fragment): OptionalRouter {
        // Find parent fragment with ChildNavigationHost and get router from it
        var parentFragment = fragment.parentFragment
        var host: ChildNavigationHost? = null
        // The loop stops at the first host, so the closest ancestor wins; the fragment passed in
        // is never checked itself.
        while (parentFragment != null && host == null) {
            host = parentFragment as? ChildNavigationHost
            parentFragment = parentFragment.parentFragment
        }

        // Get router from ChildNavigationHost
        val router = host?.cicerone?.router

        return OptionalRouter(router)
    }

    fun requireRouter(fragment: Fragment): Router {
        return findOptionalRouter(fragment).router
            ?: error("Router is only available for fragments inside ChildNavigationHost")
    }
}

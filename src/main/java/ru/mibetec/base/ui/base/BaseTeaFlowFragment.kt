/*
 * Hosts a nested flow of child fragments driven by its own Cicerone router. The router is cached
 * in a process-wide map under the fragment's uniqueId, so the same router survives recreation. The
 * navigator is built on attach and bound to the router only between onResume and onPause. It shows
 * DialogScreen targets as dialogs instead of stacking them. A back press goes first to the child
 * in the container and otherwise to the router, whose navigator pops the local stack or hands off
 * to a parent host or the activity. clearStore also drops the cached router.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.talledor.base.tea.Store

abstract class BaseTeaFlowFragment<S : Store, E> : BaseTeaFragment<S, E>(), ChildNavigationHost {
    protected abstract fun getContainerId(): Int

    override val cicerone: Cicerone<Router> by lazy {
        // The cast is unchecked. Only this line puts values in the private map, and they are
        // always Cicerone<Router>.
        fragmentCache.getOrPut(uniqueId) { Cicerone.create(Router()) } as Cicerone<Router>
    }

    private lateinit var navigator: AppNavigator

    protected open fun createNavigator(): AppNavigator = FlowNavigator(
        requireActivity(),
        getContainerId(),
        childFragmentManager
    )

    override fun onBackPressed(): Boolean {
        val currentFragment = childFragmentManager.findFragmentById(getContainerId())
        // Calls router.exit() when the child is not a BackInterceptor or declines the press.
        // Either way the press is reported as handled.
        if (currentFragment !is BackInterceptor || !currentFragment.onBackPressed()) {
            cicerone.router.exit()
        }

        return true
    }

    open fun getScreenAnimation(currentFragment: Fragment?, nextFragment: Fragment): ScreenAnimation = when {
        // Example: opening the first screen into an empty container uses NONE, and every later
        // transition uses SLIDE.
        currentFragment == null -> ScreenAnimation.NONE
        else -> ScreenAnimation.SLIDE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Built here because requireActivity() and childFragmentManager are only usable once the
        // fragment is attached.
        navigator = createNavigator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // There may be saved state but no cached router, since the map is empty after process
        // recreation. Passing null then keeps child fragments from being restored into a container
        // whose new router knows nothing of them.
        if (fragmentCache.containsKey(uniqueId) || savedInstanceState == null) {
            super.onCreate(savedInstanceState)
        } else {
            super.onCreate(null)
        }
    }

    override fun onPause() {
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    override fun clearStore() {
        super.clearStore()
        fragmentCache.remove(uniqueId)
    }

    inner class FlowNavigator(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        fm: FragmentManager
    ) : AppNavigator(activity, containerId, fm) {
        override fun forward(command: Forward) {
            val screen = command.screen
            if (screen is DialogScreen) {
                // Shown through show() rather than super.forward, so the dialog never enters
                // localStackCopy.
                s(screen)
            } else {
                super.forward(command)
            }
        }

        override fun replace(command: Replace) {
            val nextScreen = command.screen
            if (nextScreen is DialogScreen) {
                throw IllegalArgumentException("Cannot replace with ${DialogScreen::class.simpleName}")
            }

            super.replace(command)
        }

        fun s(dialogScreen: DialogScreen) {
            val dialog = dialogScreen.createFragment(fragmentFactory)
            dialog.show(fragmentManager, "dialog")
        }

        override fun setupFragmentTransaction(
            screen: FragmentScreen,
            transaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            super.setupFragmentTransaction(screen, transaction, currentFragment, nextFragment)
            val animation = getScreenAnimation(currentFragment, nextFragment)
            transaction.setCustomAnimations(
                animation.enter,
                animation.exit,
                animation.popEnter,
                animation.popExit,
            )
        }

        /**
         * Pops the local stack when it has entries. Otherwise it hands back to a parent host, and
         * at the root it calls activityBack().
         */
        override fun back() {
            if (localStackCopy.isNotEmpty()) {
                fragmentManager.popBackStack()
                // Kept in step with the fragment manager's back stack, so the emptiness check
                // above stays accurate.
                localStackCopy.removeAt(localStackCopy.lastIndex)
            } else {
                val parentFragment = parentFragment
                if (parentFragment is ChildNavigationHost) {
                    // The parent's router then runs its own navigator's back(). In this way exits
                    // climb nested flows until one has a local stack or the activity is reached.
                    parentFragment.cicerone.router.exit()
                } else {
                    activityBack()
                }
            }
        }
    }

    private companion object {
        /**
         * Static, so entries outlive fragment instances until clearStore removes them.
         */
        val fragmentCache = hashMapOf<String, Any>()
    }
}

/*
 * Hosts nested navigation. Each flow owns a Cicerone router, kept in a static map under the
 * fragment's uniqueId, and a navigator that shows screens in containerId through the child
 * fragment manager. The navigator is built on attach, set on the router's holder on resume and
 * removed on pause. Back presses go first to the child in the container and then to the router.
 * When the local stack is empty, exit moves up to a parent ChildNavigationHost or to the activity.
 * destroyFragment drops the map entry.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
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
import java.util.HashMap
import ru.mibetec.base.utils.clearSavedFragmentState

abstract class BaseMoxyFlowFragment<P : BaseMoxyFlowPresenter<*>> : BaseMoxyFragment<P>(), ChildNavigationHost {

    private companion object {

        /**
         * Keyed by uniqueId, so a recreated fragment finds the same router while the process
         * lives.
         */
        private val cicerones = HashMap<String, Cicerone<Router>>()

        fun getCicerones() = cicerones
    }

    protected abstract val containerId: Int

    /**
     * The first screen in an empty container appears without animation; each later one slides.
     */
    open fun chooseAnimation(currentFragment: Fragment?, nextFragment: Fragment): ScreenAnimation =
        if (currentFragment == null) ScreenAnimation.NONE else ScreenAnimation.SLIDE

    private lateinit var navigator: AppNavigator

    override val cicerone by lazy {
        getCicerones().getOrPut(uniqueId) {
            Cicerone.create(Router())
        }
    }

    override fun onBackPressed(): Boolean {
        val fragment = childFragmentManager.findFragmentById(containerId)
        // The router exits one step only when the child is not a BackInterceptor or declines the
        // press.
        if (fragment !is BackInterceptor || !fragment.onBackPressed()) {
            cicerone.router.exit()
        }

        // The press is always consumed, since the router handles whatever the child did not.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built here because it needs the activity and the child fragment manager.
        navigator = FlowNavigator(requireActivity(), containerId, childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which restores child fragments; saved state with no router
        // entry, as when the map starts empty after a process restart, has its saved child state
        // cleared first.
        if (!getCicerones().containsKey(uniqueId) && savedInstanceState != null) {
            // Фрагмент поднимается при восстановлении из стейта, но его Координатор уже не существует.
            clearSavedFragmentState()
        }

        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // While no navigator is set, the holder keeps incoming commands until onResume sets it
        // again.
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    override fun destroyFragment() {
        super.destroyFragment()
        getCicerones().remove(uniqueId)
    }

    inner class FlowNavigator(
        fragmentActivity: FragmentActivity,
        containerId: Int,
        fragmentManager: FragmentManager,
    ) : AppNavigator(fragmentActivity, containerId, fragmentManager) {

        override fun forward(command: Forward) {
            val screen = command.screen
            // Dialog screens are shown over the current content instead of being pushed onto the
            // local stack.
            if (screen is DialogScreen) {
                showDialog(screen)
            } else {
                super.forward(command)
            }
        }

        override fun replace(command: Replace) {
            if (command.screen is DialogScreen) {
                throw IllegalArgumentException("Cannot replace with ${DialogScreen::class.simpleName}")
            } else {
                super.replace(command)
            }
        }

        override fun back() {
            // Pops the fragment manager and the navigator's stack copy together so they stay the
            // same length; with stack [A, B], only B is removed.
            if (localStackCopy.isNotEmpty()) {
                fragmentManager.popBackStack()
                localStackCopy.run {
                    removeAt(size - 1)
                }
            } else {
                // With nothing left to pop, exit goes to the enclosing flow's router, or to the
                // activity when there is no such parent.
                val parent = parentFragment
                if (parent is ChildNavigationHost) {
                    parent.cicerone.router.exit()
                } else {
                    activityBack()
                }
            }
        }

        override fun setupFragmentTransaction(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)

            // Set after super so these animations are the ones the transaction uses.
            chooseAnimation(currentFragment, nextFragment).also { animation ->
                fragmentTransaction.setCustomAnimations(
                    animation.enter,
                    animation.exit,
                    animation.popEnter,
                    animation.popExit
                )
            }
        }

        fun showDialog(screen: DialogScreen) {
            // The child fragment manager shows it under the fixed tag "dialog", and
            // fragmentFactory creates the instance.
            screen.createFragment(fragmentFactory).show(fragmentManager, "dialog")
        }
    }
}

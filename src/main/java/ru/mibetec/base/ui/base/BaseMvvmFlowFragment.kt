package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talledor.base.mvvm.ViewModel
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.utils.clearSavedFragmentState

/** Basic fragment for within-flow navigation using Cicerone. */
abstract class BaseMvvmFlowFragment<VM : ViewModel<*, E>, E> : BaseMvvmFragment<VM, E>(),
    ChildNavigationHost {

    /**
     * Created in onAttach because it needs the activity and the child fragment manager. It is
     * attached to the Cicerone only between onResume and onPause.
     */
    private lateinit var navigator: AppNavigator

    private companion object {
        /** Cicerone instances of the flows, keyed by the flow's unique id. */
        private val flows = HashMap<String, Cicerone<Router>>()
    }

    override val cicerone: Cicerone<Router> by lazy {
        // A recreated fragment has the same uniqueId from its arguments, so it reuses the existing
        // Router instead of starting an empty one.
        flows.getOrPut(uniqueId) { Cicerone.create(Router()) }
    }

    protected open fun createNavigator(): AppNavigator =
        FlowNavigator(
            requireActivity(),
            getContainerId(),
            childFragmentManager
        )

    override fun onBackPressed(): Boolean {
        val fragment = childFragmentManager.findFragmentById(getContainerId())
        // Exit the flow unless the current child fragment handled the back press itself.
        if ((fragment as? BackInterceptor)?.onBackPressed() != true) {
            // The navigator's back() pops a child, exits the parent flow, or leaves the activity.
            cicerone.router.exit()
        }
        // The flow always consumes the back press, even when the router exits.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = createNavigator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state but no Cicerone means the stored child fragments have no matching router.
        // The saved child state is dropped before super.onCreate restores it.
        if (!flows.containsKey(uniqueId) && savedInstanceState != null) {
            clearSavedFragmentState()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // While no navigator is set, Cicerone buffers router commands and applies them on the next
        // setNavigator.
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    /** @return The ID of the container used by the flow. */
    @IdRes
    protected abstract fun getContainerId(): Int

    override fun clearFragmentState() {
        super.clearFragmentState()
        // Drops the static Router entry so a later flow with this id starts fresh.
        flows.remove(uniqueId)
    }

    /** Custom [AppNavigator] implementation that also supports dialog screens. */
    inner class FlowNavigator(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        manager: FragmentManager,
    ) : AppNavigator(activity, containerId, manager) {

        /**
         * Removes the last fragment if the flow contains one or more fragments.
         * Otherwise, exits via the parent flow's router, or leaves the activity if there is no parent flow.
         */
        override fun back() {
            if (localStackCopy.isNotEmpty()) {
                fragmentManager.popBackStack()
                // Keeps the navigator's stack copy in step with the popped back stack entry.
                localStackCopy.removeAt(localStackCopy.lastIndex)
            } else {
                // This refers to the enclosing flow fragment's parent, so exit moves up exactly
                // one flow level.
                val parentHost = parentFragment as? ChildNavigationHost
                if (parentHost != null) {
                    parentHost.cicerone.router.exit()
                } else {
                    activityBack()
                }
            }
        }

        override fun forward(command: Forward) {
            when (val nextScreen = command.screen) {
                is DialogScreen -> showDialogScreen(nextScreen)
                else -> super.forward(command)
            }
        }

        override fun replace(command: Replace) {
            // Dialog screens can only be shown with forward; replace throws for them.
            if (command.screen is DialogScreen) {
                throw IllegalArgumentException("Cannot replace with ${DialogScreen::class.simpleName}")
            }

            super.replace(command)
        }

        override fun setupFragmentTransaction(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment,
        ) {
            super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
            // The first screen of a flow, with no current fragment, gets ScreenAnimation.NONE by
            // default.
            val transition = chooseAnimation(currentFragment, nextFragment)
            fragmentTransaction.setCustomAnimations(
                transition.enter,
                transition.exit,
                transition.popEnter,
                transition.popExit,
            )
        }

        /**
         * Shown on the child fragment manager and not added to localStackCopy, so back() does not
         * count it.
         */
        fun showDialogScreen(dialogScreen: DialogScreen) =
            dialogScreen.createFragment(fragmentFactory)
                .show(fragmentManager, "dialog")
    }

    /**
     * Determines the animation between the current and new fragments.
     * Used for transitions within the flow, applied only to the child router.
     * For custom animation, override this function.
     *
     * If current fragment is null, no animation will be used.
     */
    open fun chooseAnimation(
        currentFragment: Fragment?,
        nextFragment: Fragment,
    ): ScreenAnimation = if (currentFragment == null) ScreenAnimation.NONE else ScreenAnimation.SLIDE
}

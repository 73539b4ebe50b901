/*
 * A dialog fragment that runs its own navigation flow of child screens inside containerId. Its
 * Cicerone router lives in a static registry keyed by uniqueId, so a recreated fragment with the
 * same id reuses it. FlowNavigator is created in onAttach, attached in onResume and detached in
 * onPause. Back presses go first to a BackInterceptor child, then pop the local stack, and dismiss
 * the dialog when the stack is empty. destroyFragment removes the registry entry.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Cicerone

/**
 * Fragment that creates a navigation flow. Here it has it's own navigator which can have own screens
 * driving under this fragment.
 */
abstract class BaseMoxyDialogFlowFragment<P : BaseMoxyFlowPresenter<*>> : BaseMoxyDialogFragment<P>(), ChildNavigationHost {

    /**
     * Set in onAttach, so calling onBackPressed before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigator: FlowNavigator

    /**
     * There is one Cicerone per uniqueId in a static registry, so a fragment recreated with
     * the same id reuses the same router.
     */
    override val cicerone by lazy {
        val key = uniqueId
        // The lookup runs once, on first access. A missing key creates and stores a new Cicerone,
        // so later instances with this id find it.
        val initialHolder = flowRegistry[key]
        if (initialHolder != null) {
            return@lazy initialHolder
        } else {
            val newHolder = Cicerone.create(Router())
            flowRegistry[key] = newHolder
            return@lazy newHolder
        }
    }

    override fun onBackPressed(): Boolean {
        val currentFragment = childFragmentManager.findFragmentById(containerId)
        // A child that handles back itself wins. Otherwise an empty local stack dismisses the
        // whole dialog, and a non-empty one exits one screen through the router. Every branch
        // returns true.
        if (currentFragment is BackInterceptor && (currentFragment as BackInterceptor).onBackPressed()) {
            return true
        } else if (navigator.hasNoScreensPushed()) {
            dismiss()
            return true
        } else {
            cicerone.router.exit()
            return true
        }
    }

    /**
     * Return an animation that'll be used when navigating from one screen to another.
     */
    open fun animationBetween(currentFragment: Fragment?, nextFragment: Fragment): ScreenAnimation = when {
        // The first screen appears without animation, and every later transition fades.
        currentFragment == null -> ScreenAnimation.NONE
        else -> ScreenAnimation.FADE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // childFragmentManager keeps the flow's screens inside this fragment rather than on the
        // activity's back stack.
        navigator = FlowNavigator(requireActivity(), containerId, childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // the saved state is dropped when the flow registry has no entry for this fragment
        if (flowRegistry.containsKey(uniqueId) || savedInstanceState == null) {
            super.onCreate(savedInstanceState)
        } else {
            // The registry is static, so it has no key after process death or after
            // destroyFragment. In that case a new router is made, and the old state is not passed
            // to super.
            super.onCreate(null)
        }
    }

    override fun onPause() {
        // While no navigator is set, the NavigatorHolder keeps router commands and applies them
        // when onResume sets it again.
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    override fun destroyFragment() {
        super.destroyFragment()
        // Without this, the map would keep the Cicerone, and a later fragment with the same
        // uniqueId would inherit the old router.
        flowRegistry.remove(uniqueId)
    }

    protected abstract val containerId: Int

    inner class FlowNavigator(
        activity: FragmentActivity,
        containerId: Int,
        fragmentManager: FragmentManager
    ) : AppNavigator(
        activity,
        containerId,
        fragmentManager
    ) {
        override fun back() {
            // The fragment back stack pop and the localStackCopy removal must stay in step,
            // because hasNoScreensPushed reads only localStackCopy.
            if (localStackCopy.isNotEmpty()) {
                fragmentManager.popBackStack()
                localStackCopy.remove(localStackCopy.last())
            } else {
                // With no screens left, this falls to the fragment's onBackPressed, which
                // dismisses the dialog unless the current child intercepts.
                this@BaseMoxyDialogFlowFragment.onBackPressed()
            }
        }

        fun hasNoScreensPushed() = localStackCopy.isEmpty()

        override fun forward(command: Forward) {
            // Dialog screens are rejected with IllegalArgumentException, both here and in replace.
            when (command.screen) {
                is DialogScreen -> throw IllegalArgumentException("Please don't show bottom panel from another bottom panel- it doesn't look good")
            }

            super.forward(command)
        }

        override fun replace(command: Replace) {
            when (command.screen) {
                is DialogScreen -> throw IllegalArgumentException("Cannot replace with ${DialogScreen::class.simpleName}")
            }

            super.replace(command)
        }

        override fun setupFragmentTransaction(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            super.setupFragmentTransaction(
                screen,
                fragmentTransaction,
                currentFragment,
                nextFragment
            )
            // The animation is set after super's setup, so it replaces any animation configured
            // there.
            val transition = this@BaseMoxyDialogFlowFragment.animationBetween(
                currentFragment,
                nextFragment
            )
            fragmentTransaction.setCustomAnimations(
                transition.enter,
                transition.exit,
                transition.popEnter,
                transition.popExit
            )
        }
    }

    private companion object {
        /**
         * Shared by every instance and subclass in the process, so uniqueId values must differ
         * across flows, or two flows would share one router.
         */
        internal val flowRegistry = HashMap<String, Cicerone<Router>>()
    }
}

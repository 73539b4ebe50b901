package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talledor.base.tea.Store

abstract class BaseTeaFlowFragment<S : Store, E> : BaseTeaFragment<S, E>(), ChildNavigationHost {
    protected abstract fun getContainerId(): Int

    /**
     * The holder is kept in a static map keyed by uniqueId, so recreated instances of this
     * fragment reuse it until clearStore removes the entry.
     */
    override val cicerone: a5.d_2<a5.m_2> by lazy {
        fragmentCache.getOrPut(uniqueId) { a5.d_2.b.a(a5.m_2()) } as a5.d_2<a5.m_2>
    }

    private lateinit var navigator: b5.b_2

    protected open fun createNavigator(): b5.b_2 = FlowNavigator(
        requireActivity(),
        getContainerId(),
        childFragmentManager
    )

    /**
     * Always consumes the press. The visible child gets it first, and the flow handles it only if
     * the child declines.
     */
    override fun onBackPressed(): Boolean {
        val currentFragment = childFragmentManager.findFragmentById(getContainerId())
        if (currentFragment !is BackInterceptor || !currentFragment.onBackPressed()) {
            cicerone.b().d()
        }

        return true
    }

    open fun getScreenAnimation(currentFragment: Fragment?, nextFragment: Fragment): ScreenAnimation = when {
        currentFragment == null -> ScreenAnimation.NONE
        else -> ScreenAnimation.SLIDE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Built in onAttach because it needs the activity and childFragmentManager.
        navigator = createNavigator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // After process death the static cache is empty while saved state exists; passing null
        // then skips restoring child fragments, which would otherwise come back without their
        // holder.
        if (fragmentCache.containsKey(uniqueId) || savedInstanceState == null) {
            super.onCreate(savedInstanceState)
        } else {
            super.onCreate(null)
        }
    }

    override fun onPause() {
        cicerone.a().a()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The navigator is set only while resumed and removed before super.onPause.
        cicerone.a().b(navigator)
    }

    override fun clearStore() {
        super.clearStore()
        fragmentCache.remove(uniqueId)
    }

    inner class FlowNavigator(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        fm: FragmentManager
    ) : b5.b_2(activity, containerId, fm) {
        override fun l(command: a5.h_2) {
            val screen = command.a()
            // Dialog screens are shown as dialogs, not as fragment transactions.
            if (screen is DialogScreen) {
                s(screen)
            } else {
                super.l(command)
            }
        }

        /**
         * A dialog cannot replace a screen, so this throws instead.
         */
        override fun p(command: a5.k_2) {
            val nextScreen = command.a()
            if (nextScreen is DialogScreen) {
                throw IllegalArgumentException("Cannot replace with ${DialogScreen::class.simpleName}")
            }

            super.p(command)
        }

        fun s(dialogScreen: DialogScreen) {
            val dialog = dialogScreen.a(m())
            dialog.show(n(), "dialog")
        }

        override fun q(
            screen: b5.d_2,
            transaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            super.q(screen, transaction, currentFragment, nextFragment)
            // The first screen, with no current fragment, gets no animation by default.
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
         * at the root it calls b().
         */
        override fun d() {
            if (o().isNotEmpty()) {
                n().g1()
                o().removeAt(o().lastIndex)
            } else {
                val parentFragment = parentFragment
                if (parentFragment is ChildNavigationHost) {
                    parentFragment.cicerone.b().d()
                } else {
                    b()
                }
            }
        }
    }

    private companion object {
        val fragmentCache = hashMapOf<String, Any>()
    }
}

package ru.mibetec.base.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

/**
 * An activity whose screens are fragments in one container, [containerId].
 */
abstract class RoutingActivity : AppCompatActivity(), ActivityRouter {

    /**
     * The view that holds the screens. Activities that show no fragment screens keep [View.NO_ID].
     */
    protected open val containerId: Int = View.NO_ID

    /**
     * Creates a fragment of the class [cls], or returns null to instantiate it the default way.
     * Restored fragments are created through it too.
     */
    protected open fun createFragment(cls: KClass<out Fragment>): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores saved fragments through the factory.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val cls = loadFragmentClass(classLoader, className)
                return createFragment(cls.kotlin) ?: super.instantiate(classLoader, className)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun replaceRoot(newRoot: Fragment, animation: ScreenAnimation, tag: String?) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
            .replace(containerId, newRoot, tag)
            .commit()
    }

    override fun addFragment(fragment: Fragment, tag: String?, animation: ScreenAnimation) {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
            // The current fragment stays below the new one, hidden; back shows it again.
            supportFragmentManager.findFragmentById(containerId)?.let { hide(it) }
            add(containerId, fragment, tag)
            addToBackStack(tag)
            commit()
        }
    }

    override fun popAllFragments() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Goes back as the back button does.
     */
    fun goBack() {
        onBackPressed()
    }

    /**
     * The fragment in the container gets the first say when it is a [BackInterceptor].
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(containerId)
        if (current is BackInterceptor && current.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}

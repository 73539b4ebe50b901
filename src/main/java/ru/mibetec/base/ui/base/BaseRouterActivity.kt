package ru.mibetec.base.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import core.CoreActivity
import kotlin.reflect.KClass
import ru.mibetec.base.model.country.PreferenceCountryProvider

/**
 * Abstract implementation of [CoreActivity] with [ActivityRouter] support.
 *
 * A custom [FragmentFactory] is set on the fragment manager,
 * so that subclasses can create fragments themselves in [createFragment].
 */
abstract class BaseRouterActivity : CoreActivity(), ActivityRouter {

    /**
     * Creates a fragment of the class [cls], or returns null to instantiate it the default way.
     */
    protected open fun createFragment(cls: KClass<*>): Fragment? = null

    /**
     * Sets default application locale.
     */
    private fun applyLocale(configuration: Configuration): Configuration {
        val countryInfo = PreferenceCountryProvider.requireInstance()
        // The given configuration is mutated and returned, so whatever locale it carried is
        // replaced by the stored country's default language.
        configuration.locale = countryInfo.defaultLanguage.systemLocale
        return configuration
    }

    /**
     * Applies locale to app configuration.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val newOverrideConfig = applyLocale(overrideConfiguration)
        super.applyOverrideConfiguration(newOverrideConfig)
    }

    /**
     * This makes apply app locale for all app resources.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Must happen this early: Android rejects an override configuration once resources have
        // been accessed. An empty Configuration means only the locale is overridden.
        applyOverrideConfiguration(Configuration())
    }

    protected abstract val containerId: Int

    /**
     * Replace full root fragment
     */
    override fun replaceRoot(
        newRoot: Fragment,
        animation: ScreenAnimation,
        tag: String?
    ) {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
                animation.enter,
                animation.exit,
                animation.popEnter,
                animation.popExit
            )
            replace(containerId, newRoot, tag)
            commit()
        }
    }

    /**
     * Remove all fragments of the back stack
     */
    override fun popAllFragments() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Put new fragment over the current one & add the transaction to back stack
     */
    override fun addFragment(
        fragment: Fragment,
        tag: String?,
        animation: ScreenAnimation
    ) {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
                animation.enter,
                animation.exit,
                animation.popEnter,
                animation.popExit
            )

            // Skipped when the container is empty, as for the first fragment.
            supportFragmentManager.findFragmentById(containerId)?.let {
                hide(it)
            }

            add(containerId, fragment, tag)
            // The tag doubles as the back-stack entry name; a null tag gives an unnamed entry.
            addToBackStack(tag)
            commit()
        }
    }

    /**
     * If current fragment implements [BackInterceptor],
     * then calls [BackInterceptor.onBackPressed] on it.
     *
     * If [BackInterceptor.onBackPressed] returns false, then
     * handles the back as usual.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val f = supportFragmentManager.findFragmentById(containerId)

        if (f is BackInterceptor) {
            // Only the fragment in containerId is asked; true consumes the back press and skips
            // default handling.
            if (f.onBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * Sets a [FragmentFactory] that asks [createFragment] first and installs the splash screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate, which restores saved fragments through the factory;
        // otherwise restored fragments bypass createFragment.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val cls = FragmentFactory.loadFragmentClass(classLoader, className)
                // A null from createFragment falls back to the default no-argument instantiation.
                return createFragment(cls.kotlin) ?: super.instantiate(classLoader, className)
            }
        }

        // Installed before super.onCreate, as the splash screen library expects.
        installSplashScreen()

        super.onCreate(savedInstanceState)
    }
}

package app.screens.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.zenberel.utils.setRootScreen
import kotlin.reflect.KClass
import res.LayoutIds
import app.res.ResourceIds
import ru.mibetec.base.ui.base.BackInterceptor
import ru.mibetec.base.ui.base.BaseFragment

/**
 * Shows child screens in one container. Subclasses supply the first screen through
 * createRootParams.
 */
abstract class HostFragment : BaseFragment(LayoutIds.fragment_host) {
    private val containerId = ResourceIds.fragment_container

    // region Back pressed
    protected fun popChildBackStack() {
        childFragmentManager.popBackStack()
    }

    final override fun onBackPressed(): Boolean {
        // Если в контейнере есть представленный фрагмент,
        // и он перехватил событие back,
        // то возвращаем перехват
        val fragment = childFragmentManager.findFragmentById(containerId)
        // The visible child handles back first. Only if it declines is the back stack popped.
        if (fragment is BackInterceptor && fragment.onBackPressed()) {
            return true
        }
        // Если в контейнере есть экраны, складываем последний
        if (childFragmentManager.backStackEntryCount > 0) {
            popChildBackStack()
            return true
        }
        // Если экранов нет, то возвращаем false, чтобы закрыть activity
        return false
    }
    // endregion

    // region Screen params
    abstract fun createRootParams(): ScreenParams

    protected fun replaceChild(params: ScreenParams) {
        childFragmentManager.setRootScreen(containerId, params)
    }

    override fun onCreate(bundle: Bundle?) {
        // Фабрика фрагментов даёт наследникам создать фрагмент через createFragment
        childFragmentManager.fragmentFactory =
            object : FragmentFactory() {
                override fun instantiate(
                    classLoader: ClassLoader,
                    className: String
                ): Fragment {
                    val clazz = loadFragmentClass(classLoader, className)
                    // A null result falls back to the default reflective instantiation.
                    return createFragment(clazz.kotlin)
                        ?: super.instantiate(classLoader, className)
                }
            }
        super.onCreate(bundle)
        // Если бандл пустой, значит фрагмент создан впервые, а не в результате переиспользования
        if (bundle == null) {
            // After a restore the children come back from saved state, so the root is not added
            // again.
            replaceChild(createRootParams())
        }
    }

    /**
     * Return null to let the default factory create the fragment.
     */
    protected open fun createFragment(clazz: KClass<*>): Fragment? = null
    // endregion
}

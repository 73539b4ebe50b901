package dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatDialogFragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base of the app's dialog fragments. Its fields marked @Inject are injected when it attaches, by
 * the nearest injector among the parent fragments, the activity and the application.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    override fun onAttach(context: Context) {
        // Before super.onAttach, so the fields are set before any other lifecycle code runs.
        // A dialog that no injector knows is left as it is.
        val injector = findInjector()
        if (injector is DispatchingAndroidInjector<*>) {
            @Suppress("UNCHECKED_CAST")
            (injector as DispatchingAndroidInjector<Any>).maybeInject(this)
        }
        super.onAttach(context)
    }

    private fun findInjector(): Any? {
        var parent = parentFragment
        while (parent != null) {
            if (parent is HasAndroidInjector) return parent.androidInjector()
            parent = parent.parentFragment
        }
        val activity = activity
        if (activity is HasAndroidInjector) return activity.androidInjector()
        return (activity?.application as? HasAndroidInjector)?.androidInjector()
    }
}

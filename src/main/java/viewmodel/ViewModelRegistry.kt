package viewmodel

import com.talledor.base.mvvm.ViewModel

/**
 * Keeps the view models of the screens by the unique id of their fragment, so a recreated
 * fragment gets the view model it had. An entry is removed when its screen is gone for good.
 */
object ViewModelRegistry {

    private val viewModels = HashMap<String, ViewModel<*, *>>()

    fun viewModels(): Map<String, ViewModel<*, *>> = viewModels

    /**
     * The view model kept for [ownerId], or a new one from [factory] that is kept from now on.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel<*, *>> get(ownerId: String, factory: () -> VM): VM =
        viewModels.getOrPut(ownerId, factory) as VM

    fun remove(ownerId: String) {
        viewModels.remove(ownerId)
    }
}

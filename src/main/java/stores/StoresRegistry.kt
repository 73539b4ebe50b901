package stores

import com.talledor.base.tea.Store

/**
 * Keeps the stores of the screens by the unique id of their fragment, so a recreated fragment
 * gets the store it had. An entry is removed when its screen is gone for good.
 */
object StoresRegistry {

    private val stores = HashMap<String, Store>()

    fun getStores(): Map<String, Store> = stores

    /**
     * The store kept for [ownerId], or a new one from [factory] that is kept from now on.
     */
    @Suppress("UNCHECKED_CAST")
    fun <S : Store> getOrCreate(ownerId: String, factory: () -> S): S =
        stores.getOrPut(ownerId, factory) as S

    fun remove(ownerId: String) {
        stores.remove(ownerId)
    }
}

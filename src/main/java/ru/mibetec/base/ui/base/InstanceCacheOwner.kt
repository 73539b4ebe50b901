/*
 * Static map with one slot per implementing class's simple name. put writes the slot, get2 reads
 * it, and remove2 or onCacheClear empties it.
 */
package ru.mibetec.base.ui.base

interface InstanceCacheOwner {

    fun onCacheClear() {
        remove2()
    }


    companion object InstanceCache {
        val map = hashMapOf<String, Any?>()
    }


    fun remove2() {
        InstanceCache.map.remove(javaClass.simpleName)
    }


    fun get2(): Any? {
        return InstanceCache.map[javaClass.simpleName]
    }


    fun put(value: Any?) {
        InstanceCache.map[javaClass.simpleName] = value
    }

}

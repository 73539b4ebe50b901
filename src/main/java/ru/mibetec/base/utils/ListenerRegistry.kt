/*
 * Holds callbacks in insertion order and calls each with the same argument. Duplicates are kept,
 * and remove drops only the first equal entry.
 */
package ru.mibetec.base.utils


class ListenerRegistry<T> {
    private val listeners = ArrayList<(T) -> Unit>()

    fun addListener(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    fun notifyListeners(arg: T) {
        for (listener in listeners) {
            listener.invoke(arg)
        }
    }
}

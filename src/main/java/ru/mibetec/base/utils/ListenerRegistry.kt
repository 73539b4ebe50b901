package ru.mibetec.base.utils


class ListenerRegistry {
    private val listeners = ArrayList<(Any?) -> Unit>()

    fun addListener(listener: (Any?) -> Unit) {
        // Duplicates are allowed: a listener added twice is invoked twice, and remove drops one
        // occurrence.
        listeners.add(listener)
    }

    fun removeListener(listener: (Any?) -> Unit) {
        listeners.remove(listener)
    }

    fun notifyListeners(arg: Any?) {
        // Listeners are invoked in the order they were added.
        for (listener in listeners) {
            listener.invoke(arg)
        }
    }
}

package ru.mibetec.base.utils

import functions.OneArgFunction

class ListenerRegistry {
    private val listeners = ArrayList<OneArgFunction>()

    fun addListener(listener: OneArgFunction) {
        // Duplicates are allowed: a listener added twice is invoked twice, and remove drops one
        // occurrence.
        listeners.add(listener)
    }

    fun removeListener(listener: OneArgFunction) {
        listeners.remove(listener)
    }

    fun notifyListeners(arg: Any?) {
        // Listeners are invoked in the order they were added.
        for (listener in listeners) {
            listener.invoke(arg)
        }
    }
}

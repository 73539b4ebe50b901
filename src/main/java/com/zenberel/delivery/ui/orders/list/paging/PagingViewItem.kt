/*
 * Wraps a paging footer state as a list item whose equality and hash depend only on that state.
 */
package com.zenberel.delivery.ui.orders.list.paging

import ru.mibetec.base.ui.adapter.ListItem

class PagingViewItem(val state: State) : ListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagingViewItem) return false
        // State subclasses keep default identity equality, so two items match only when they hold
        // the same State instance; two separately built messages with equal text compare unequal.
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int = state.hashCode()
    override fun toString(): String = "PagingViewItem(state=$state)"

    /**
     * Subclasses differ only in showProgress, which is true just for LoadingMessage.
     */
    sealed class State(val text: CharSequence, val showProgress: Boolean) {
        class PlainMessage(message: CharSequence) : State(message, false)
        class LoadingMessage(message: CharSequence) : State(message, true)
        class SecondaryMessage(message: CharSequence) : State(message, false)
    }
}

/*
 * Stores paid waiting interruptions, and its default replace clears everything before adding the
 * new list.
 */
package com.zenberel.delivery.model.order.waiting

interface PaidWaitingStorage {

    val items: List<PaidWaitingInterruption>

    fun addItems(items: List<PaidWaitingInterruption>)

    fun clear()

    fun replaceItems(items: List<PaidWaitingInterruption>) {
        clear()
        addItems(items)
    }

}

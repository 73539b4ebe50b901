/*
 * Holds the multi-selection of order list items and publishes it as a stream of Mode values. Every
 * write goes through the observable delegate on mode, which pushes the new value into a
 * BehaviorProcessor. Subscribers therefore get the current mode at once and then each later
 * assignment, including repeats. Items are matched by uniqueId together with orderListType.
 * Toggling changes nothing unless the client config enables archiving.
 */
package com.zenberel.delivery.ui.orders

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import kotlin.properties.Delegates
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.shared.order_list.OrderListItem

class OrderSelectionProvider(private val appClientConfig: LocalAppConfig) {

    sealed class Mode {
        object Empty : Mode() {

        }

        data class Selection(val items: List<OrderListItem>) : Mode()

        fun containsItem(item: OrderListItem): Boolean {
            return when (this) {
                is Mode.Empty -> false
                is Mode.Selection -> items.any { it.uniqueId == item.uniqueId && it.orderListType == item.orderListType }
            }
        }

        val isSelection: Boolean
            get() = this is Selection
    }

    private var mode: Mode by Delegates.observable<Mode>(Mode.Empty) { _, _, newValue ->
        modeProcessor.onNext(newValue)
    }

    /**
     * Starts with the initial Empty mode. It is declared after mode, which works because the
     * delegate callback fires only on later assignments, by which time this field is set.
     */
    private val modeProcessor = BehaviorProcessor.createDefault(mode)

    fun selectItem(item: OrderListItem) : Boolean {
        val oldMode = mode
        toggleItem(item)

        // Uses data class equality. Selecting A from Empty gives Selection([A]), so the result is
        // true. With archiving disabled the mode is left as is, so the result is false.
        val hasChanged = oldMode != mode
        return hasChanged
    }

    fun getModeValue() = mode

    fun observeMode(): Flowable<Mode> = modeProcessor.hide()

    fun reset() {
        mode = Mode.Empty
    }

    /**
     * Each read resets the mode to Empty and emits it, so a second read in a row returns an empty
     * list.
     */
    val selectedItems: List<OrderListItem>
        get() = getSelectedItems(mode)

    private fun toggleItem(item: OrderListItem) {
        val oldOrders = mode
        // Without the config flag the selection stays as it is
        val newMode = if (appClientConfig.isArchiveEnabled) {
            when (oldOrders) {
                is Mode.Empty -> {
                    Mode.Selection(listOf(item))
                }
                is Mode.Selection -> {
                    val newOrders = if (oldOrders.containsItem(item)) {
                        // Removes every entry with the same uniqueId and orderListType. For
                        // example, toggling A on [A, B] gives [B], and toggling B next gives [],
                        // which is turned into Empty below.
                        oldOrders.items.filter { it.uniqueId != item.uniqueId || it.orderListType != item.orderListType }
                    } else {
                        oldOrders.items + listOf(item)
                    }

                    oldOrders.copy(newOrders)
                }
            }
        } else mode

        mode = when {
            // An empty selection becomes Empty, so isSelection turns false once the last item is
            // deselected.
            newMode is Mode.Selection && newMode.items.isEmpty() -> Mode.Empty
            else -> newMode
        }
    }

    // Reading the selected items also clears the selection
    private fun getSelectedItems(selectedMode: Mode): List<OrderListItem> {
        mode = Mode.Empty
        // selectedMode was captured before the reset above, so this returns the items that were
        // selected.
        val selectedItems = when (selectedMode) {
            is Mode.Empty -> emptyList<OrderListItem>()
            is Mode.Selection -> selectedMode.items
        }

        return selectedItems
    }
}

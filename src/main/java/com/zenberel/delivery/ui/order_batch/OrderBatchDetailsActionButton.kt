/*
 * Data for one order batch action button: texts, visual style, and whether it accepts or abandons.
 */
package com.zenberel.delivery.ui.order_batch

data class OrderBatchDetailsActionButton(
    val title: CharSequence,
    val description: CharSequence?,
    val style: Style,
    val action: Action
) {
    enum class Action {
        ACCEPT, ABANDON
    }

    enum class Style {
        PRIMARY, DANGER
    }
}

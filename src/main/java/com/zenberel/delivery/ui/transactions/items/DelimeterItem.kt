/*
 * A transactions list separator item that carries a SHORT or LONG length and reports one fixed
 * view type.
 */
package com.zenberel.delivery.ui.transactions.items

import com.zenberel.delivery.ui.ListItem
import `in`.wefast.R

data class DelimeterItem(val length: DelimeterItem.Length) : ListItem() {

    enum class Length {
        SHORT,
        LONG
    }

    override fun getViewType(): Int {
        return R.id.transactionsDelimeterViewItem
    }
}

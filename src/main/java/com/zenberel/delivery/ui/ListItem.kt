package com.zenberel.delivery.ui

/**
 * A row of a RecyclerView list whose adapter makes its view holders by view type: getViewType()
 * is the row's view type (an R.id constant of its view holder).
 */
abstract class ListItem {
    abstract fun getViewType(): Int
}

/*
 * Defines a list item that carries only a spacer height in dp. It has value semantics, so list
 * adapters can compare two spacers by size.
 */
package com.zenberel.delivery.ui.order_filter.items.space;

import ru.mibetec.base.ui.adapter.ListItem;

/**
 * Invisible view to add spaces in the list
 *
 */
public final class OrderFiltersSpaceViewItem extends ListItem {


    private final int sizeDp;

    public OrderFiltersSpaceViewItem(int sizeDp) {
        this.sizeDp = sizeDp;
    }

    public final int getSizeDp() {
        return sizeDp;
    }

    /**
     * Equality and hash depend only on sizeDp, so two 8 dp spacers compare equal and hash to 8.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OrderFiltersSpaceViewItem)) return false;
        OrderFiltersSpaceViewItem otherItem = (OrderFiltersSpaceViewItem) other;
        return sizeDp == otherItem.sizeDp;
    }

    @Override
    public int hashCode() {
        return sizeDp;
    }

    @Override
    public String toString() {
        return "OrderFiltersSpaceViewItem(sizeDp=" + sizeDp + ')';
    }


}

/*
 * Lists four contexts in which orders get updated, each pairing a constant with a lowercase label
 * returned by getLabel.
 */
package com.zenberel.delivery.model.order;

public enum OrdersUpdateContext
{
    MANUAL_BY_COURIER("manual_by_courier"),
    MANUAL_FROM_MAP("manual_from_map"),
    AUTO_BY_UI("auto_by_ui"),
    AUTO_BY_PUSH("auto_by_push");

    String label;

    OrdersUpdateContext(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }
}

/*
 * Ties each custom notification sound to a raw sound resource id, which getId hands back to
 * callers.
 */
package com.zenberel.delivery.notifications;

import in.wefast.R;

public enum CustomSound {
    DISPATCHER(R.raw.dispatcher),
    ORDER_APPLY(R.raw.order_apply),
    SUITABLE_ORDER(R.raw.urgent_order);

    CustomSound(int id) {
        this.id = id;
    }

    private int id;

    public int getId() {
        return id;
    }
}

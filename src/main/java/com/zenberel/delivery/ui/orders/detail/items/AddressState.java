/*
 * Lists the three states an address can have: modified, deleted or new.
 */
package com.zenberel.delivery.ui.orders.detail.items;

public enum AddressState {
    MODIFIED_ADDRESS,

    DELETED_ADDRESS,

    NEW_ADDRESS
}

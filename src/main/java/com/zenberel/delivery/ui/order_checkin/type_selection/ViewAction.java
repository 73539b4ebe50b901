/*
 * A callback interface whose single method, execute(), takes no arguments and returns nothing.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection;

public interface ViewAction {
    void execute();
}

/*
 * Single-method callback that receives one String and returns nothing.
 */
package com.zenberel.delivery.ui.waiting_page.waiting;

public interface StringConsumer {

    void accept(String value);

}

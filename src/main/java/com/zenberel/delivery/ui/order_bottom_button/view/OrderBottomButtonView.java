/*
 * A view whose only job is to receive the button's label text.
 */
package com.zenberel.delivery.ui.order_bottom_button.view;

public interface OrderBottomButtonView {
  void setText(String text);
}

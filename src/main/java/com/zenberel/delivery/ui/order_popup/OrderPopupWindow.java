package com.zenberel.delivery.ui.order_popup;

import android.content.Context;
import android.view.View;

/**
 * Display a full-size view over the main app window.
 *
 */
public interface OrderPopupWindow {

  void closeView(View view);

  /**
   * The view may not yet be attached when this returns.
   */
  void showView(Context context, View view);

  void updateViewLayout(View view);
}

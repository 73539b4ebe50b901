/*
 * Callback that receives a selected top-up amount as a BigDecimal.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import java.math.BigDecimal;

public interface TopUpAmountListener {
    void onAmountSelected(BigDecimal amount);
}

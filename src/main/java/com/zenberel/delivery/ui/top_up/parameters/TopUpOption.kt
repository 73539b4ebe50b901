/*
 * Pairs a top-up amount with the formatted text shown for it in the option list.
 */
package com.zenberel.delivery.ui.top_up.parameters

import java.math.BigDecimal

data class TopUpOption(val amount: BigDecimal, val title: CharSequence)

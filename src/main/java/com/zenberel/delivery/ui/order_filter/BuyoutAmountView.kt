/*
 * Button that holds one preset buyout amount option and uses that option's title as its label.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import java.math.BigDecimal

class BuyoutAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    var option: BuyoutOption = BuyoutOption(BigDecimal.ZERO, "")
        set(value) {
            field = value
            // Assigning an option also replaces the button text, so label and option stay in step.
            text = value.title
        }
}

/*
 * A button that shows one top-up amount option: assigning option stores it and sets the button
 * text to that option's title.
 */
package com.zenberel.delivery.ui.top_up.parameters

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import java.math.BigDecimal

class TopUpAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    var option = TopUpOption(BigDecimal.ZERO, "")
        set(value) {
            field = value
            text = option.title
        }

}

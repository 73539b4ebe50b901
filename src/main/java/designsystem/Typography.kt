package designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The design system's text styles, each in its colour variants.
 */
class Typography internal constructor() {

    /** Medium body text, as screen titles use it. */
    val m1 = TextStyles(TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium))
}

class TextStyles internal constructor(base: TextStyle) {
    val black: TextStyle = base.copy(color = Color.Black)
}

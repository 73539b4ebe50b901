/*
 * Draws nothing and reports an unspecified intrinsic size, so it serves as the blank painter until
 * an image arrives.
 */
package ru.mibetec.base.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal object EmptyPainter : Painter() {

    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        //do nothing
    }
}

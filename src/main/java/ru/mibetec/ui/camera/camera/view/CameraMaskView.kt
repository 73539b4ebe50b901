/*
 * Draws a framing mask over the camera preview on a Compose canvas. The mask drawable is scaled to
 * fit the canvas minus the percentage paddings, keeping its aspect ratio, and is centred. The area
 * around it is filled with backgroundColor in up to four strips. Inside that cutout, the
 * background drawable is drawn tinted with backgroundColor, and the mask drawable is drawn on top
 * of it.
 */
package ru.mibetec.ui.camera.camera.view

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.painterResource

import kotlin.math.roundToInt

import ru.mibetec.ui.camera.camera.CameraViewState

@Composable
internal fun CameraMaskView(
    modifier: Modifier,
    backgroundColor: Color,
    state: CameraViewState.Mask,
) {

    // Painters are resolved during composition, outside onDraw, because painterResource is
    // composable; the mask's intrinsic size drives every layout step below.
    val maskPainter = painterResource(state.foreground)
    val bgPainter = painterResource(state.background)

    // Example: on a 1000x2000 canvas, 10% side and 5% top padding each give 100 px. A 400x400 mask
    // then gives scales of 2 and 4.5, so 2 is used, and the result is an 800x800 cutout at left
    // 100, top 600, right 900, bottom 1400.
    Canvas(
        modifier = modifier,
        onDraw = {
            val canvasWidth = size.width.toInt()
            val canvasHeight = size.height.toInt()

            val horizontalPadding = (state.paddingSidePercent * canvasWidth.toFloat() / 100f).roundToInt()
            val verticalPadding = (state.paddingTopPercent * canvasHeight.toFloat() / 100f).roundToInt()

            val widthScale =
                (canvasWidth - horizontalPadding * 2).toFloat() / maskPainter.intrinsicSize.width.roundToInt()
            val heightScale =
                (canvasHeight - verticalPadding * 2).toFloat() / maskPainter.intrinsicSize.height.roundToInt()
            val scaleFactor = minOf(widthScale, heightScale)

            val scaledWidth = (maskPainter.intrinsicSize.width * scaleFactor).roundToInt()
            val scaledHeight = (maskPainter.intrinsicSize.height * scaleFactor).roundToInt()

            val left = ((canvasWidth - scaledWidth) / 2)
            val top = ((canvasHeight - scaledHeight) / 2)
            val right = canvasWidth - left
            val bottom = canvasHeight - top

            val cutoutRect = Rect(
                left = left.toFloat(),
                top = top.toFloat(),
                right = right.toFloat(),
                bottom = bottom.toFloat(),
            )

            val cropRects = mutableListOf<Rect>()
            if (left > 0) {
                // Side strips span the full height, and right mirrors left, so both strips have
                // the same width.
                cropRects.add(
                    Rect(
                        left = 0f,
                        top = 0f,
                        right = left.toFloat(),
                        bottom = canvasHeight.toFloat(),
                    )
                )
                cropRects.add(
                    Rect(
                        left = right.toFloat(),
                        top = 0f,
                        right = canvasWidth.toFloat(),
                        bottom = canvasHeight.toFloat()
                    )
                )
            }

            if (top > 0) {
                // Top and bottom strips are limited to the cutout's columns, so they never overlap
                // the side strips.
                cropRects.add(
                    Rect(
                        left = left.toFloat(),
                        top = 0f,
                        right = right.toFloat(),
                        bottom = top.toFloat(),
                    )
                )
                cropRects.add(
                    Rect(
                        left = left.toFloat(),
                        top = bottom.toFloat(),
                        right = right.toFloat(),
                        bottom = canvasHeight.toFloat(),
                    )
                )
            }

            cropRects.forEach { rect ->
                drawRect(
                    color = backgroundColor,
                    topLeft = Offset(rect.left, rect.top),
                    size = rect.size
                )
            }

            translate(left = cutoutRect.left, top = cutoutRect.top) {
                // SrcIn keeps only the drawable's opaque pixels and paints them in
                // backgroundColor, so this layer takes the drawable's shape in the screen's
                // background colour.
                with(bgPainter) {
                    draw(
                        size = cutoutRect.size,
                        colorFilter = ColorFilter.tint(
                            color = backgroundColor,
                            blendMode = BlendMode.SrcIn,
                        )
                    )
                }
            }

            translate(left = cutoutRect.left, top = cutoutRect.top) {
                // The mask is drawn last so it sits above the tinted layer. Both painters are
                // stretched to cutoutRect.size, which is one pixel larger than the scaled size
                // when the free space is odd and integer halving rounds down.
                with(maskPainter) {
                    draw(
                        size = cutoutRect.size,
                    )
                }
            }
        }
    )
}

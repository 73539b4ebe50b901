/*
 * Draws a filled, outlined circle on an osmdroid map from a MapCameraState, using its center, its
 * colors and its zoom value as the radius in meters. On each draw the center is projected into
 * screenPoint and the radius is converted to pixels at the current zoom level, so the circle
 * follows panning and zooming. The fill is drawn before the stroke so the outline stays on top.
 */
package ru.mibetec.map.osm

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay
import ru.mibetec.map.base.MapCameraState

internal class CircleOverlay(
    private val circle: MapCameraState
) : Overlay() {

    private val center = GeoPoint(
        circle.center.latitude, circle.center.longitude)

    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = circle.fillColor
    }

    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = circle.strokeColor
        strokeWidth = 1.0f
        isAntiAlias = true
    }

    /**
     * Reused on every draw: toPixels writes into this Point instead of allocating a new one for
     * each frame.
     */
    private val screenPoint = Point()

    override fun draw(canvas: Canvas, pj: Projection) {
        super.draw(canvas, pj)

        pj.toPixels(center, screenPoint)
        // The state's zoom field is passed as the radius in meters, and metersToPixels scales it
        // by the center latitude and the projection's zoom level.
        val radius = pj.metersToPixels(
            circle.zoom.toFloat(), circle.center.latitude, pj.zoomLevel
        )

        canvas.drawCircle(
            screenPoint.x.toFloat(),
            screenPoint.y.toFloat(),
            radius,
            fillPaint
        )

        canvas.drawCircle(
            screenPoint.x.toFloat(),
            screenPoint.y.toFloat(),
            radius,
            strokePaint
        )
    }
}

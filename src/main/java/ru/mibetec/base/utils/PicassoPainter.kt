/*
 * Loads an image through Picasso and draws whatever the current stage supplies: blank,
 * placeholder, loaded bitmap or error drawable. Picasso reports progress through the Target
 * callbacks, and each callback swaps painterState. onDraw hands drawing to that inner painter with
 * the stored alpha and color filter. Loading starts only in onRemembered. Leaving composition
 * cancels the request and resets the painter to blank.
 */
package ru.mibetec.base.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import com.google.accompanist.drawablepainter.DrawablePainter
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

internal class PicassoPainter(
    private val picasso: Picasso,
    private val request: (Picasso) -> RequestCreator,
    private val onError: ((error: Exception) -> Unit)?
) : Painter(), RememberObserver, Target {

    /**
     * These three fields are Compose state, so a change to any of them redraws the painter.
     */
    private var alpha by mutableStateOf(1f)
    private var colorFilter by mutableStateOf<ColorFilter?>(null)
    private var painterState by mutableStateOf<Painter>(EmptyPainter)

    /**
     * Returning true tells Compose this painter applies alpha and color filter itself, so both are
     * stored and passed to the inner painter on every draw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Both exit paths release the inner painter and cancel this target's Picasso request, so a
     * load that finishes later no longer lands here.
     */
    override fun onAbandoned() {
        (painterState as? RememberObserver)?.onAbandoned()
        painterState = EmptyPainter
        picasso.cancelRequest(this)
    }

    override fun onForgotten() {
        (painterState as? RememberObserver)?.onForgotten()
        painterState = EmptyPainter
        picasso.cancelRequest(this)
    }

    override fun onRemembered() {
        load()
    }

    override val intrinsicSize: Size
        get() = painterState.intrinsicSize

    override fun DrawScope.onDraw() {
        return with(painterState) {
            draw(size, alpha, colorFilter)
        }
    }

    /**
     * A null errorDrawable leaves the current placeholder or blank state in place; onError is
     * still called.
     */
    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        onError?.invoke(e)
        errorDrawable?.also { applyDrawable(it) }
    }

    /**
     * The old painter is forgotten before it is replaced, since a placeholder DrawablePainter may
     * still be running its drawable.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        (painterState as? RememberObserver)?.onForgotten()
        painterState = BitmapPainter(bitmap!!.asImageBitmap())
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        placeHolderDrawable?.also { applyDrawable(it) }
    }

    private fun load() {
        request.invoke(picasso).into(this)
    }

    /**
     * The new DrawablePainter never enters composition itself, so it is remembered here by hand to
     * start it before it is drawn.
     */
    private fun applyDrawable(drawable: Drawable) {
        (painterState as? RememberObserver)?.onForgotten()
        val painter = DrawablePainter(drawable)
        painter.onRemembered()
        painterState = painter
    }
}

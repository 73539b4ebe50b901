package app.screens.base

import android.view.View

/**
 * Dims a view (half transparent) or restores it; a null view is left alone.
 */
object ViewDimmer {

    private const val DIMMED_ALPHA = 0.5f

    @JvmStatic
    fun setDimmed(view: View?, dimmed: Boolean) {
        view?.alpha = if (dimmed) DIMMED_ALPHA else 1f
    }
}

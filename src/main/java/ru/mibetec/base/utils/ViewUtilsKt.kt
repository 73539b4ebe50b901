package ru.mibetec.base.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes

/**
 * Скрывает клавиатуру.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // This relies on the view's window token, so it acts only while the view is attached; flags 0
    // set no extra hide conditions.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Прячет [View], сохраняя его размеры.
 */
fun View.makeInvisible() = setVisibleOrInvisible(false)

fun ViewGroup.requireSingleChild() {
    // Zero or one child passes; a second child fails with IllegalArgumentException.
    require(childCount <= 1) { "group allows only one child, which is added automatically" }
}

fun View.setBackgroundColorRes(@ColorRes id: Int) {
    setBackgroundColor(context.getColorCompat(id))
}

fun View.setPaddingStartEnd(padding: Int) {
    // Relative padding puts start and end on the sides that follow layout direction, so RTL
    // layouts mirror.
    setPaddingRelative(padding, paddingTop, padding, paddingBottom)
}

/**
 * The defaults are the current paddings, so callers change only the sides they name.
 */
fun View.setPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
) {
    setPadding(left, top, right, bottom)
}

fun View.setPaddingTopBottom(padding: Int) {
    setPaddingRelative(paddingStart, padding, paddingEnd, padding)
}

/**
 * Управляет [visibility].
 *
 * @param visible Если `visible == true`, то [visibility] равен [View.VISIBLE], в остальных случаях равен [View.GONE].
 */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Показывает клавиатуру.
 */
fun View.showKeyboard() {
    // Focus is requested first because the input method shows only for the focused view.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, 0)
}

/**
 * Changes the given margins of the view's layout params, keeps the others; a view without margin
 * layout params, or whose margins are already these, is left as it is (callers run it from layout
 * callbacks, where asking for another layout each time would lay the screen out for ever).
 */
fun View.updateMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val margins = listOf(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    if (margins == listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)) return
    params.setMargins(margins[0], margins[1], margins[2], margins[3])
    layoutParams = params
}

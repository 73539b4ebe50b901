/*
 * Extensions for TextView that set relative compound drawables, link clicks and text appearance,
 * and that hide the view when its text is blank; setTextRes feeds setHtmlText.
 */
package ru.mibetec.base.utils

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat

fun TextView.setRelativeCompoundDrawables(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.enableLinkMovement() {
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    // The single-argument setTextAppearance exists only from API 23.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(resId)
    } else {
        @Suppress("DEPRECATION")
        setTextAppearance(context, resId)
    }
}

/**
 * A resource id of 0 means no text, so the view is hidden instead of being looked up.
 */
fun TextView.setTextRes(@StringRes resId: Int) =
    setHtmlText(if (resId != 0) resources.getString(resId) else "")

/**
 * Если [text] пустой, то устанавливает gone
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    setText(text)
    setVisibleOrGone(text.isNotBlank())
}

/**
 * Если [htmlText] пустой, то устанавливает gone
 */
fun TextView.setHtmlText(htmlText: String?) {
    // Newlines become breaks, since HTML would collapse them.
    text = htmlText?.replace("\n", "<br/>")?.let {
        HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    // Blankness is checked on the raw string, before HTML parsing.
    setVisibleOrGone(htmlText.isNotBlank())
}

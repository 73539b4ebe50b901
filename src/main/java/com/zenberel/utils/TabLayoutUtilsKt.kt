/*
 * Sets a tab's title as plain text or, when highlighted, as an uppercase bold TextView whose color
 * pulses without end. The animator is kept in that view's tag, so the next call cancels it before
 * replacing the view.
 */
package com.zenberel.utils

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import app.res.ColorIds
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import ru.mibetec.base.utils.getColorCompat

fun TabLayout.Tab.setTabTitle(context: Context, title: String, highlighted: Boolean) {
    (customView?.tag as? ValueAnimator)?.cancel()
    if (highlighted) {
        val highlightedTabTitle = TextView(context).apply {
            text = title.uppercase(Locale.getDefault())

            // ofInt on its own would blend the packed color ints numerically, while ArgbEvaluator
            // blends each channel. With REVERSE repeat, one full pulse takes 2000 ms.
            tag = ObjectAnimator.ofInt(
                this, "textColor",
                context.getColorCompat(ColorIds.tabHighlightStart), context.getColorCompat(ColorIds.tabHighlightEnd)
            ).apply {
                setEvaluator(ArgbEvaluator())
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }

            setTypeface(typeface, Typeface.BOLD)
        }

        customView = null
        customView = highlightedTabTitle
    } else {
        customView = null
        text = title
    }
}

package ru.mibetec.base.utils

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import resources.Colors

object PopUpViewTooltip {
    /**
     * A hint shown under its anchor until it is dismissed or tapped outside.
     */
    class Tooltip(private val window: PopupWindow) {
        fun dismiss() = window.dismiss()
    }
}

fun Fragment.showTooltip(message: String, anchor: View): PopUpViewTooltip.Tooltip {
    val context = anchor.context
    val text = TextView(context).apply {
        this.text = message
        setTextColor(ContextCompat.getColor(context, Colors.tooltipText))
        setBackgroundColor(ContextCompat.getColor(context, Colors.tooltipBackground))
        val padding = dpToPxRounded(8)
        setPadding(padding, padding, padding, padding)
    }
    val window = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    window.isOutsideTouchable = true
    anchor.post { window.showAsDropDown(anchor) }
    return PopUpViewTooltip.Tooltip(window)
}

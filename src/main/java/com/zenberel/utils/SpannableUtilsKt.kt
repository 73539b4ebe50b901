package com.zenberel.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan

// Makes [length] characters starting at [start] bold
fun Spannable.applyBoldSpan(start: Int, length: Int): Spannable {
    // With start 2 and length 3, indices 2 to 4 become bold, and text typed later at either edge
    // stays unbolded. Returning this allows chaining.
    setSpan(StyleSpan(Typeface.BOLD), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return this
}

package ru.mibetec.base.utils

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Подключает слушатель к списку.
 *
 * Слушатель помогает выявлять прокручивание и тач.
 */
fun RecyclerView.attachScrollListener() {
    // A single tracker serves as both the touch and the scroll listener, so it sees both kinds of
    // events.
    val tracker = RecyclerViewTouchTracker()
    addOnItemTouchListener(tracker)
    addOnScrollListener(tracker)
}

/**
 * Подключает слушатель к первому свайпабельному списку, заданному на пейджере.
 */
fun ViewPager2.attachScrollListenerToPager() {
    (this[0] as RecyclerView).attachScrollListener()
}

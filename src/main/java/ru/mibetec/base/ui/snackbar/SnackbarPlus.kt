package ru.mibetec.base.ui.snackbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar with a [Style] that tells success, error and neutral messages apart, an optional
 * subtitle under the text and an optional [Action].
 */
class SnackbarPlus private constructor(
    private val anchor: View,
    private val style: Style,
    private val text: CharSequence
) {

    enum class Style(@ColorInt val backgroundColor: Int) {
        SUCCESS(Color.rgb(0x2E, 0x7D, 0x32)),
        ERROR(Color.rgb(0xC6, 0x28, 0x28)),
        NEUTRAL(Color.rgb(0x42, 0x42, 0x42))
    }

    class Action(val title: CharSequence, val onClick: () -> Unit)

    /**
     * Why the snackbar went away.
     */
    enum class DismissEvent {
        SWIPE, ACTION, TIMEOUT, MANUAL, CONSECUTIVE
    }

    private var subtitle: CharSequence? = null
    private var action: Action? = null
    private var onShown: (() -> Unit)? = null
    private var onDismissed: ((DismissEvent) -> Unit)? = null

    fun setSubtitle(subtitle: CharSequence?) {
        this.subtitle = subtitle
    }

    fun setAction(action: Action?) {
        this.action = action
    }

    fun setOnShownListener(listener: () -> Unit) {
        onShown = listener
    }

    fun setOnDismissedListener(listener: (DismissEvent) -> Unit) {
        onDismissed = listener
    }

    fun show(): SnackbarPlus {
        val message = subtitle?.let { "$text\n$it" } ?: text
        val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(style.backgroundColor)
        snackbar.setTextColor(Color.WHITE)
        snackbar.setActionTextColor(Color.WHITE)
        action?.let { action -> snackbar.setAction(action.title) { action.onClick() } }
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onShown(transientBottomBar: Snackbar) {
                onShown?.invoke()
            }

            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                onDismissed?.invoke(dismissEvent(event))
            }
        })
        snackbar.show()
        return this
    }

    companion object {

        /**
         * A snackbar over the content of [activity]; call [show] to show it.
         */
        @JvmStatic
        fun make(activity: Activity, style: Style, text: CharSequence): SnackbarPlus =
            SnackbarPlus(activity.findViewById(android.R.id.content), style, text)

        /**
         * A snackbar for [view]; call [show] to show it. It appears in [layout] when given,
         * otherwise in the nearest suitable parent of [view].
         */
        @JvmStatic
        @JvmOverloads
        fun make(view: View, style: Style, text: CharSequence, layout: ViewGroup? = null): SnackbarPlus =
            SnackbarPlus(layout ?: view, style, text)

        /**
         * Makes a snackbar over the content of [activity] and shows it.
         */
        @JvmStatic
        fun show(activity: Activity, style: Style, text: CharSequence): SnackbarPlus =
            make(activity, style, text).show()

        /**
         * Makes a snackbar for [view] and shows it.
         */
        @JvmStatic
        fun show(view: View, style: Style, text: CharSequence): SnackbarPlus =
            make(view, style, text).show()

        private fun dismissEvent(event: Int): DismissEvent = when (event) {
            BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE -> DismissEvent.SWIPE
            BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION -> DismissEvent.ACTION
            BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT -> DismissEvent.TIMEOUT
            BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE -> DismissEvent.CONSECUTIVE
            else -> DismissEvent.MANUAL
        }
    }
}

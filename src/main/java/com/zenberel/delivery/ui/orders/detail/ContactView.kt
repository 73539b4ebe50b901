/*
 * Shows a row with a main text, an optional secondary text and an action icon, inflated from
 * view_contact. Initial values come from the XML src, text and hint attributes. setTexts,
 * setContactInfo and setActionIcon replace them at runtime and hide the secondary text or the icon
 * when given null. contactInfo reads back whatever the main text currently shows.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import res.R

class ContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainText: TextView
    private val secondaryText: TextView
    private val actionIcon: ImageView

    val contactInfo: CharSequence
        get() = mainText.text

    init {
        inflate(context, R.layout.view_contact, this)
        mainText = findViewById(R.id.textView)
        secondaryText = findViewById(R.id.secondTextView)
        actionIcon = findViewById(R.id.imageViewIcon)

        // This must run after the three findViewById calls, because it writes into those views.
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // When the view is made in code with no attributes, the texts and icon keep the layout's
        // defaults and the secondary text stays visible.
        if (attrs == null) return

        // Indices in the styled array follow this array's order: 0 is src, 1 is text, 2 is hint.
        val styledAttr = context.obtainStyledAttributes(
            attrs, intArrayOf(
                android.R.attr.src,
                android.R.attr.text,
                android.R.attr.hint
            )
        )

        // With no src attribute this yields 0, and setImageResource(0) leaves the icon empty.
        val icon = styledAttr.getResourceId(0, 0)
        actionIcon.setImageResource(icon)

        val text = styledAttr.getText(1)
        if (text != null) {
            mainText.text = text
        }

        // The hint attribute supplies the secondary text; when it is absent, the secondary line is
        // hidden.
        val secondText = styledAttr.getText(2)
        if (secondText != null) {
            secondaryText.text = secondText
        } else {
            secondaryText.isVisible = false
        }

        styledAttr.recycle()
    }

    fun setTexts(main: String, subText: String?) {
        this.mainText.text = main
        this.secondaryText.text = subText
        // Visibility follows null, not emptiness, so an empty string keeps the line visible but
        // blank.
        this.secondaryText.isVisible = subText != null
    }

    fun setActionIcon(@DrawableRes icon: Int?) {
        if (icon != null) {
            actionIcon.isVisible = true
            actionIcon.setImageResource(icon)
        } else {
            actionIcon.isVisible = false
        }
    }

    /**
     * This hides the secondary text and leaves the icon unchanged.
     */
    fun setContactInfo(main: String) {
        setTexts(main, null)
    }
}

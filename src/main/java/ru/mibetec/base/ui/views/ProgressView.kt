/*
 * Vertical, centred LinearLayout that inflates a layout holding a progress bar and a title text
 * view. The constructor pads it evenly with the default padding and tints the progress bar once.
 * The text property reads and writes the title view.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import resources.Colors
import resources.Dimens
import resources.Ids
import resources.Layouts
import ru.mibetec.base.utils.tintIndeterminateDrawable

/**
 * Представление, в вертикальном режиме содержит индикатор загрузки и текстовую подпись
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Looked up lazily, so it resolves only after init has inflated the layout.
     */
    private val titleTextView: TextView by lazy { findViewById<TextView>(Ids.title) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(Layouts.progressView, this, true)
        val padding = context.resources.getDimensionPixelSize(Dimens.defaultPadding)
        setPadding(padding, padding, padding, padding)

        val progressBar = findViewById<ProgressBar>(Ids.progressBar)
        progressBar.tintIndeterminateDrawable(Colors.progressTint)
    }

    var text: CharSequence
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }
}

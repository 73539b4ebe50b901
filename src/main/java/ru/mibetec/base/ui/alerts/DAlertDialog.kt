/*
 * Builds the dialog's view in code. The constructor applies the AlertMessage's cancel and dismiss
 * settings. onCreate then lays out, top to bottom, the icon, title, message, custom view, a frame
 * for subclass content and a row of option buttons. The message TextView is kept so setMessage can
 * update text and visibility once the layout exists; before that, the new text is only stored and
 * is used when the layout is built. Sizes are converted from dp with the screen density.
 */
package ru.mibetec.base.ui.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's popup dialog: icon, title, message, an optional custom view and up to three options,
 * all taken from an [AlertMessage]. Choosing an option runs its action and closes the dialog.
 *
 * Subclasses add their own content in [onCreateContent].
 */
open class DAlertDialog @JvmOverloads constructor(
    context: Context,
    private val alert: AlertMessage,
    private val customView: View? = null
) : Dialog(context) {

    /**
     * A mutable copy of the alert's message, so setMessage can change it without touching the
     * AlertMessage.
     */
    private var message: CharSequence? = alert.message
    /**
     * Stays null until createLayout runs, so setMessage only stores the text before the first
     * show.
     */
    private var messageView: TextView? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Both settings follow isCancellable, so a non-cancellable alert ignores both back presses
        // and touches outside.
        setCancelable(alert.isCancellable)
        setCanceledOnTouchOutside(alert.isCancellable)
        alert.onCancelListener?.let { setOnCancelListener(it) }
        alert.onDismissListener?.let { setOnDismissListener(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built on the first show rather than in the constructor, so subclasses have set their
        // fields before onCreateContent runs.
        setContentView(createLayout())
    }

    /**
     * Replaces the message, also while the dialog is shown.
     */
    fun setMessage(message: CharSequence?) {
        this.message = message
        messageView?.let { bindMessage(it) }
    }

    /**
     * Adds content of a subclass between the message and the options.
     */
    protected open fun onCreateContent(contentFrame: FrameLayout) {
    }

    private fun createLayout(): View {
        val padding = dp(24)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, dp(8))
        }

        alert.icon?.let { icon ->
            root.addView(
                ImageView(context).apply { setImageResource(icon.resId) },
                LinearLayout.LayoutParams(dp(48), dp(48)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    bottomMargin = dp(16)
                }
            )
        }

        // An empty title is skipped just like a null one, so no blank row is added.
        alert.title?.takeIf { it.isNotEmpty() }?.let { title ->
            root.addView(TextView(context).apply {
                text = title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }, matchWidth().apply { bottomMargin = dp(8) })
        }

        val messageText = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        messageView = messageText
        bindMessage(messageText)
        root.addView(messageText, matchWidth())

        customView?.let { view ->
            // A view that was shown in an earlier dialog is moved here.
            (view.parent as? ViewGroup)?.removeView(view)
            // addView throws IllegalStateException for a child that still has a parent, which is
            // why the view is detached first.
            root.addView(view, matchWidth().apply { topMargin = dp(8) })
        }

        val contentFrame = FrameLayout(context)
        // The frame is added even when onCreateContent leaves it empty; with no children and wrap
        // height, it takes no space.
        onCreateContent(contentFrame)
        root.addView(contentFrame, matchWidth())

        // Buttons run left to right as negative, neutral, positive, and missing options are
        // dropped. With only a positive option, the row holds a single button at its end.
        val options = listOfNotNull(alert.negativeOption, alert.neutralOption, alert.positiveOption)
        if (options.isNotEmpty()) {
            val buttons = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.END
            }
            for (option in options) {
                buttons.addView(createButton(option), LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginStart = dp(8) })
            }
            root.addView(buttons, matchWidth().apply { topMargin = dp(16) })
        }
        return root
    }

    private fun createButton(option: AlertOption): Button {
        // FilledOptionStyle gets a default platform button. ColorOptionStyle gets its own text and
        // fill colours with a 1 dp border and 4 dp corners. Any other style, such as
        // TextOptionStyle, gets a borderless button.
        val button = when (val style = option.style) {
            is AlertOption.OptionStyle.FilledOptionStyle -> Button(context)
            is AlertOption.OptionStyle.ColorOptionStyle -> Button(context).apply {
                setTextColor(style.textColor)
                background = GradientDrawable().apply {
                    setColor(style.backgroundColor)
                    setStroke(dp(1), style.borderColor)
                    cornerRadius = dp(4).toFloat()
                }
            }
            else -> Button(context, null, android.R.attr.borderlessButtonStyle)
        }
        button.text = option.title
        button.setOnClickListener {
            // The option's action runs first, and only then does the dialog close.
            option.action?.invoke()
            dismiss()
        }
        return button
    }

    private fun bindMessage(view: TextView) {
        view.text = message
        // A null or empty message hides the view, so a dialog with only a title leaves no gap for
        // the message.
        view.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun matchWidth() = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * The result is truncated, not rounded: at density 1.5, dp(1) is 1.5 and becomes 1 pixel.
     */
    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    companion object {

        /**
         * Shows a message with a single option that closes it.
         */
        @JvmStatic
        fun showMessage(context: Context, title: CharSequence?, message: CharSequence?): DAlertDialog {
            // Only a positive option is set, and it has no action, so its button just closes the
            // dialog; every other AlertMessage field keeps its default.
            val dialog = DAlertDialog(
                context,
                AlertMessage(
                    title = title,
                    message = message,
                    positiveOption = AlertOption(
                        context.getString(android.R.string.ok),
                        AlertOption.OptionStyle.TextOptionStyle
                    )
                )
            )
            dialog.show()
            return dialog
        }
    }
}

/*
 * Builds the body of a bottom-panel alert from an AlertMessage. The body holds an icon, title and
 * message texts, an optional caller-supplied view, and one full-width button for each option that
 * is set. The base BottomPanelDialog calls createContentView from its onCreate, so binding is only
 * assigned from that point on. Each button runs its option's action and then closes the panel with
 * animation. Cancelability and the cancel and dismiss listeners are copied from the message while
 * the content is built.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import java.util.Locale
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.createButton
import ru.mibetec.base.utils.capitalize
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setTextOrHide
import ui.binding.AlertBottomPanelBinding

internal class BottomPanelAlertDialog(
    context: Context,
    private val message: AlertMessage,
    private val customView: View?
) : BottomPanelDialog(context) {

    /**
     * Assigned in createContentView; any access before the base onCreate has run would throw.
     */
    private lateinit var binding: AlertBottomPanelBinding

    /**
     * Lowercases the whole text with the default locale before passing it to capitalize, so "SAVE"
     * becomes "save" first.
     */
    private fun CharSequence.normalizeText() = toString().lowercase(
        Locale.getDefault()
    ).capitalize()

    /**
     * With no custom view the container is set to GONE so it takes no space; otherwise the view
     * fills the width and wraps its height.
     */
    protected fun attachCustomView(customViewContainer: FrameLayout) {
        if (customView != null) {
            customViewContainer.addView(customView, MATCH_PARENT, WRAP_CONTENT)
        } else {
            customViewContainer.visibility = View.GONE
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Binding
        binding = AlertBottomPanelBinding.inflate(inflater, container, false)

        // Icon
        if (message.icon != null && message.icon.resId != 0) binding.iconView.setImageResource(
            message.icon.resId
        )
        else binding.iconView.visibility = View.GONE

        // Texts
        binding.titleView.setTextOrHide(message.title)
        // setTextOrHide is applied to both the title and the message.
        binding.messageView.setTextOrHide(message.message)

        // Custom view
        attachCustomView(binding.customViewContainer)

        // Buttons
        binding.buttonsContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            width = MATCH_PARENT
        }

        // Options are taken in positive, negative, neutral order with nulls dropped, so a message
        // with only positive and neutral set gets two buttons in that order; with no options the
        // container is hidden.
        listOfNotNull(message.positiveOption, message.negativeOption, message.neutralOption).run {
            if (isEmpty()) binding.buttonsContainer.visibility = View.GONE
            else forEach { action ->
                val actionButton = action.style.createButton(context).apply {
                    text = action.title.normalizeText()
                    setOnClickListener {
                        // The action is nullable, so an option without one still closes the panel.
                        action.action?.invoke()
                        // dismissPanel(true) records DISMISSED, so dismiss() rather than cancel()
                        // runs when the collapse animation ends.
                        dismissPanel(true)
                    }
                }
                // Every button, including the first, gets an 8dp top margin.
                binding.buttonsContainer.addView(
                    actionButton,
                    LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        .apply { updateMargins(top = context.dpToPxRounded(8)) }
                )
            }
        }

        // Cancelable
        setCancelable(message.isCancellable)
        // The overrides in BottomPanelDialog also enable or disable panel dragging, the back key
        // and the outside-click handler from this same flag.
        setCanceledOnTouchOutside(message.isCancellable)
        // The cancel listener is only set when present, while the dismiss listener is always set,
        // even when it is null.
        message.onCancelListener?.let { setOnCancelListener(it) }
        setOnDismissListener(message.onDismissListener)

        // Result
        return binding.root
    }
}

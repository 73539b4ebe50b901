/*
 * A custom view that shows an optional title, a message text and up to two action buttons, or
 * hides its whole button area when no message is set. Assigning message rebuilds the view state,
 * and a click on either button is forwarded to onActionButtonClicked with that button's Action.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.TwoButtonBinding
import app.res.StringResourceIds
import ru.mibetec.base.utils.setTextOrHide

class TimeslotsEmptyMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout is added as a child of this FrameLayout.
     */
    private val binding = TwoButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Defaults to a no-op, so clicks made before a handler is assigned are dropped.
     */
    var onActionButtonClicked: (action: Action) -> Unit = {}

    /**
     * Each assignment resets the visibility, texts and click listeners of both buttons, and a
     * button whose action is null is hidden.
     */
    var message: Message? = null
        set(value) {
            field = value
            val thisMessage = value
            if (thisMessage == null) {
                binding.buttons.visibility = View.GONE
            } else {
                binding.buttons.visibility = View.VISIBLE

                binding.secondText.setTextOrHide(thisMessage.title)
                binding.firstText.text = thisMessage.message

                val primaryAction = thisMessage.primaryAction
                if (primaryAction == null) {
                    binding.firstButton.visibility = View.GONE
                } else {
                    binding.firstButton.visibility = View.VISIBLE
                    binding.firstButton.setText(primaryAction.textResId)
                    binding.firstButton.setOnClickListener {
                        onPrimaryActionClicked(primaryAction, it)
                    }
                }

                // field already holds value at this point, so this equals
                // thisMessage.secondaryAction.
                val secondaryAction = field?.secondaryAction
                if (secondaryAction == null) {
                    binding.secondButton.visibility = View.GONE
                } else {
                    binding.secondButton.visibility = View.VISIBLE
                    binding.secondButton.setText(secondaryAction.textResId)
                    binding.secondButton.setOnClickListener {
                        onSecondaryActionClicked(secondaryAction, it)
                    }
                }
            }
        }

    /**
     * Both click handlers forward to the same callback, so the receiver can tell the buttons apart
     * only by the Action value.
     */
    private fun onPrimaryActionClicked(action: Action, view: View) {
        onActionButtonClicked(action)
    }

    private fun onSecondaryActionClicked(action: Action, view: View) {
        onActionButtonClicked(action)
    }

    data class Message(
        val title: CharSequence?,
        val message: CharSequence,
        val primaryAction: Action?,
        val secondaryAction: Action?
    ) {
        override fun toString(): String {
            return "Message(" +
                    "title=$title, " +
                    "message=$message, " +
                    "primaryAction=$primaryAction, " +
                    "secondaryAction=$secondaryAction)"
        }
    }

    /**
     * textResId is the string resource set as the button label.
     */
    enum class Action(val textResId: Int) {
        TOP_UP_BALANCE(StringResourceIds.topUpBalance),
        HOW_TO_PAY(StringResourceIds.howToPay),
        WHAT_ARE_SLOTS(StringResourceIds.whatAreSlots)
    }
}

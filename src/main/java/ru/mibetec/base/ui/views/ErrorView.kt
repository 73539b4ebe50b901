/*
 * Shows a vertical, centered error panel from an inflated binding and makes the whole panel
 * clickable as a retry trigger. The background comes from a styled attribute when one is given, or
 * else from the theme's selectable item background. Callers set onRetryAction and call showError,
 * which picks one of two messages from the error's type and codes.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import resources.Dimens
import resources.Strings
import resources.Styleable
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ui.binding.ErrorViewBinding

/**
 * Generic "network error" view that displays info about an error and provides a "retry" action.
 */
class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ErrorViewBinding = ErrorViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Action that is triggered when the view is clicked.
     */
    var onRetryAction: () -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        context.resources.getDimensionPixelSize(Dimens.errorPadding).let {
            setPadding(it, it, it, it)
        }

        var backgroundDrawable: Drawable? = null
        if (attrs != null) {
            // Attributes are read only when an XML attribute set exists, and recycle must come
            // after getDrawable because the TypedArray can't be used once recycled.
            context.obtainStyledAttributes(attrs, Styleable.ErrorView, 0, 0).run {
                backgroundDrawable = getDrawable(Styleable.ErrorViewBackground)
                recycle()
            }
        }
        if (backgroundDrawable != null) {
            ViewCompat.setBackground(this, backgroundDrawable)
        } else {
            val outValue = TypedValue()
            // With resolveRefs set to true, the resolved drawable's id lands in resourceId, which
            // becomes the background when no custom drawable was given.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
        }

        // The listener reads onRetryAction on every click, so a callback assigned after
        // construction still fires.
        setOnClickListener { this.onClickRetry(it) }
    }

    private fun onClickRetry(view: View) {
        onRetryAction()
    }

    /**
     * Show error description
     */
    fun showError(error: Throwable) {
        // Only an ApiException whose codes include NETWORK_ERROR gets the network message; any
        // other throwable, including other ApiExceptions, shows the generic text.
        if (error is ApiException && error.error.codes
                .contains(ApiErrorCode.NETWORK_ERROR)
        ) {
            binding.errorMessage.setText(Strings.networkErrorMessage)
        } else {
            binding.errorMessage.setText(Strings.genericErrorMessage)
        }
    }
}

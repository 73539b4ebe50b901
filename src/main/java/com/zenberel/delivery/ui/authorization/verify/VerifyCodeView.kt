/*
 * Draws a fixed number of digit cells as underlines, with the entered digits centred above them,
 * and takes keyboard input through its own input connection instead of an EditText. All edits land
 * in one private Editable. CodeInputConnection writes to it, and a watcher span on it stores the
 * text in code, redraws and reports to listener. Setting code from outside works the other way:
 * the value is replayed as composing text through the same connection, so it is filtered and cut
 * like typed input. Metrics are computed in onSizeChanged, and onDraw relies on them to place the
 * text.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import res.R
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColor

class VerifyCodeView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs), View.OnClickListener {
    interface Listener {
        /**
         * Callback that is invoked when the code was changed
         */
        fun onCodeChanged(code: String, isValidCode: Boolean)
    }

    /**
     * Called from the watcher on the editable, including for changes caused by setting code.
     * isValidCode is true only when the text fills all length cells.
     */
    var listener: Listener? = null

    /**
     * View code length
     */
    private var length = 4
        set(value) {
            // Values up to and including 8 are accepted.
            if (value > 8) {
                throw RuntimeException("verification code length must be less then 8")
            }
            if (value != field) {
                field = value
                // This runs after the field update, so the new connection gets the new length as
                // its maxLength. Clearing the editable and restarting input makes the keyboard
                // fetch the new connection from onCreateInputConnection.
                inputConnection = CodeInputConnection(this, true, length)
                editable.clear()
                inputMethodManager.restartInput(this)
                invalidate()
            }
        }

    /**
     * Last known code
     */
    var code = ""
        set(value) {
            // The watcher span assigns code with the editable's own text. This early return stops
            // that assignment from feeding the text back into the connection in a loop.
            if (editable.toString() == value) {
                field = value
                return
            }
            if (value.isEmpty()) {
                // An empty value replaces the composing region with nothing, which empties the
                // editable.
                inputConnection.setComposingRegion(0, length)
                inputConnection.setComposingText("", 0)
                inputConnection.finishComposingText()
            } else {
                // Non-digits are stripped first, so "12-34" becomes "1234". With length 4,
                // "123456" is then cut to "1234" by setComposingText.
                val prepared = value.replace(nonDigitRegex.toRegex(), "")
                // Replacing the whole editable lets a full code arrive at once, which bypasses the
                // one-character limit in commitText.
                inputConnection.setComposingRegion(0, editable.length)
                inputConnection.setComposingText(prepared, 1)
                inputConnection.finishComposingText()
            }

            // field keeps the raw value as given, while the editable holds only the filtered
            // digits.
            field = value
        }

    /**
     * Assigned in init and replaced whenever length changes.
     */
    private var inputConnection: CodeInputConnection
    private val inputMethodManager = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    private val textSize = context.dpToPxRounded(24).toFloat()
    private val activeLineWidth = context.dpToPxRounded(2)
    private val lineWidth = context.dpToPxRounded(1)
    private val linePadding = context.dpToPxRounded(2)
    private val startOffset = context.dpToPxRounded(2)
    /**
     * Cell i spans from startOffset + i*(cellWidth + cellSpacing) to that point plus cellWidth. In
     * dp, cell 2 spans 82 to 114.
     */
    private val cellWidth = context.dpToPxRounded(32).toFloat()
    private val cellSpacing = context.dpToPxRounded(8)
    private var fontWeight = Typeface.NORMAL

    /**
     * This glyph is measured for width and height, so every digit is centred with the same
     * metrics.
     */
    private val placeholderChar = "0"
    private val nonDigitRegex = "\\D"
    private val textBounds = Rect()

    private val textColor = getColor(
        context, R.color.on_primary_token
    )
    private val lineColor = getColor(
        context, R.color.on_secondary_container
    )
    private val activeLineColor = getColor(
        context, R.color.on_primary
    )

    /**
     * Single text buffer shared with CodeInputConnection, which returns it from getEditable.
     */
    private var editable = Editable.Factory.getInstance().newEditable("")

    private val textPaint = Paint().apply {
        color = textColor
        textSize = this@VerifyCodeView.textSize
        typeface = Typeface.create(Typeface.DEFAULT, fontWeight)
        isAntiAlias = true
    }

    private val linePaint = Paint().apply {
        color = lineColor
        strokeWidth = lineWidth.toFloat()
    }

    private var activeLinePaint = Paint().apply {
        color = activeLineColor
        strokeWidth = activeLineWidth.toFloat()
    }

    /**
     * Set by updateMetrics when the size changes and zero until then.
     */
    private var textWidth = 0f
    private var lineY = 0f
    private var textBaseline = 0f

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocusFromTouch()
        // The span covers the empty text inclusively at both ends, so it stays attached as
        // characters are inserted.
        editable.setSpan(
            TextChangeWatcher { text ->
                code = text
                invalidate()
                listener?.onCodeChanged(text, text.length == length)
            }, 0, editable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Places the cursor at 0, so the first commit inserts at the start of the buffer.
        Selection.setSelection(editable, 0)
        inputConnection = CodeInputConnection(this, true, length)
        setOnClickListener(this)
    }

    private fun drawCode(canvas: Canvas) {
        for (i in 0 until editable.length) {
            // x centres the character in cell i using the placeholder's width: the cell start,
            // plus half the cell width, minus half the text width.
            canvas.drawText(
                charArrayOf(editable[i]),
                0,
                1,
                i * cellWidth + cellWidth / 2 - textWidth / 2 + (if (i == 0) 0 else cellSpacing * i) + startOffset,
                textBaseline,
                textPaint
            )
        }
    }

    private fun drawCells(canvas: Canvas) {
        for (i in 0 until length) {
            val startX = (
                i * cellWidth +
                    (if (i == 0) 0 else cellSpacing * i)
                ) + startOffset
            val stopX = startX + cellWidth
            // Highlights the cell the next digit will go into. Once all cells are filled no index
            // matches, so every underline uses the plain paint.
            if (i == editable.length) {
                canvas.drawLine(startX, lineY, stopX, lineY, activeLinePaint)
            } else {
                canvas.drawLine(startX, lineY, stopX, lineY, linePaint)
            }
        }
    }

    /**
     * Calculate text layout
     */
    private fun updateMetrics(height: Int) {
        textWidth = textPaint.measureText(this.placeholderChar)
        textPaint.getTextBounds(placeholderChar, 0, 1, textBounds)
        // Underlines sit linePadding above the bottom padding edge.
        lineY = (height - paddingBottom - linePadding).toFloat()
        // The baseline is the vertical centre plus half the placeholder's height, raised by
        // linePadding. height / 2 is integer division, so the centre rounds down for odd heights.
        textBaseline = height / 2 +
            textBounds.height() / 2f - linePadding
    }

    fun showKeyboard() {
        inputMethodManager.showSoftInput(this, 0)
    }

    override fun onClick(v: View) {
        showKeyboard()
    }

    inner class CodeInputConnection(
        targetView: View,
        fullEditor: Boolean,
        private val maxLength: Int
    ) : BaseInputConnection(targetView, fullEditor) {
        /**
         * Keeps the view's own editable, so BaseInputConnection edits the same buffer the view
         * draws from.
         */
        private val editable = (targetView as VerifyCodeView).editable

        override fun getEditable(): Editable {
            return editable
        }

        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            // A commit that would push the text past maxLength is rejected whole; otherwise only
            // its first character is inserted. With "12" and maxLength 4, "345" is refused (5 >
            // 4), while "34" inserts just "3".
            return if (editable.length + text.length <= maxLength) {
                super.commitText(text.subSequence(0, minOf(1, text.length)), newCursorPosition)
            } else {
                false
            }
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Hardware digit keys become committed characters, so they pass the same length
                // check as keyboard text.
                if ((event.keyCode >= KeyEvent.KEYCODE_0) && (event.keyCode <= KeyEvent.KEYCODE_9)) {
                    commitText(
                        event.keyCharacterMap.getNumber(event.keyCode).toString(), 1
                    )
                } else if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete removes one character before the cursor.
                    deleteSurroundingText(1, 0)
                }
            }
            // After this handling, the event is still forwarded to the base implementation.
            return super.sendKeyEvent(event)
        }

        override fun setComposingText(text: CharSequence, newCursorPosition: Int): Boolean {
            return super.setComposingText(
                if (text.length > maxLength) {
                    // Composing text longer than maxLength is cut here, which is how values set
                    // through code are limited.
                    text.subSequence(0, maxLength)
                } else {
                    text
                },
                newCursorPosition
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMetrics(h)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Asks for a numeric keyboard with the password variation.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        outAttrs.initialSelStart = 0
        // Returns the stored connection every time, so the keyboard always edits the shared
        // editable.
        return inputConnection
    }

    override fun onDraw(canvas: Canvas) {
        // Underlines are drawn first, then the digits over them.
        drawCells(canvas)
        drawCode(canvas)
    }
}

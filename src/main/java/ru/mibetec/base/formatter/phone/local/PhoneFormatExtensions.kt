/*
 * Connects a PhoneFormat to an EditText. The bind functions set the field up for phone input and
 * attach a PhoneTextWatcher built from the format's masks. They also adapt the caller's listener
 * to the mask library's ValueListener. The bindCallback path reports a normalized number, or an
 * empty string, together with the formatted text. The bindLambda path reports a Direct number
 * built from the unnormalized extracted digits, or null. Two small helpers apply a mask to a whole
 * string and obtain masks from the library factory.
 */
package ru.mibetec.base.formatter.phone.local

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.phone.PhoneNumber

/**
 * Used when bindLambda gets no callback; it only logs each change.
 */
private val defaultCallback: (PhoneNumber?) -> Unit = {
    Log.logAssertTagged("PhoneFormatUtils", "On PhoneNumber Changed: $it")
}

fun PhoneFormat.bindCallback(
    editTextToUpdate: EditText,
    formatEnabled: Boolean = autoFormat,
    callback: PhoneValueListener
) {
    // The listener conversion needs this format so that complete values can be normalized.
    attachFormatter(editTextToUpdate, this, formatEnabled, callback.toCallback(this))
}

fun PhoneFormat.bindLambda(
    editTextToUpdate: EditText,
    formatEnabled: Boolean = autoFormat,
    callback: (PhoneNumber?) -> Unit = defaultCallback
) {
    // A lambda receives PhoneNumber.Direct, or null while the number is incomplete.
    attachFormatter(editTextToUpdate, this, formatEnabled, callback.toLambdaCallback())
}

/**
 * The caret is placed at the end of the string with forward gravity, and isTyping is passed as
 * that gravity's flag.
 */
fun Mask.applyMask(string: String, isTyping: Boolean = false): String =
    apply(CaretString(string, string.length, CaretString.CaretGravity.FORWARD(isTyping))).formattedText.string

/**
 * No custom notations are passed, so only the library's built-in mask characters apply.
 */
fun Mask.Factory.createMask(format: String): Mask = getOrCreate(format, emptyList())

private fun attachFormatter(
    text: EditText,
    phoneFormat: PhoneFormat,
    formatEnabled: Boolean,
    callback: MaskedTextChangedListener.ValueListener
) = text.run {
    keyListener = DigitsKeyListener.getInstance("1234567890+-() ")
    inputType = InputType.TYPE_CLASS_PHONE

    // The first mask becomes the primary one and the others are alternates; first() throws if
    // masks is empty.
    val (primaryMask, alternateMasks) = phoneFormat.masks.let {
        it.first() to it.drop(1)
    }

    val formatter = PhoneTextWatcher(phoneFormat, text, primaryMask, alternateMasks, formatEnabled, callback)
    addTextChangedListener(formatter)
    // The same watcher also takes over focus handling, replacing any focus listener set on the
    // field earlier.
    onFocusChangeListener = formatter
}

private fun PhoneValueListener.toCallback(phoneFormat: PhoneFormat) = object : MaskedTextChangedListener.ValueListener {
    // A part of a number is no number: its digits could read as a whole local one.
    override fun onTextChanged(complete: Boolean, extractedValue: String, formattedValue: String) =
        this@toCallback.onValueChanged(complete, (if (complete) phoneFormat.normalize(extractedValue) else null) ?: "", formattedValue)
}

/**
 * The extracted digits are wrapped as they are, without normalize.
 */
private fun ((PhoneNumber?) -> Unit).toLambdaCallback() = object : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(complete: Boolean, extractedValue: String, formattedValue: String) = this@toLambdaCallback.invoke(
        if (complete) PhoneNumber.Direct(extractedValue) else null
    )
}

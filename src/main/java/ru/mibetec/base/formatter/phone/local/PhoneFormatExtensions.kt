package ru.mibetec.base.formatter.phone.local

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.phone.PhoneNumber

private val defaultCallback: (PhoneNumber?) -> Unit = {
    Log.logAssertTagged("PhoneFormatUtils", "On PhoneNumber Changed: $it")
}

fun PhoneFormat.bindCallback(
    editTextToUpdate: EditText,
    formatEnabled: Boolean = autoFormat,
    callback: PhoneValueListener
) {
    // The listener receives the normalized number, or an empty string when normalize returns null.
    attachFormatter(editTextToUpdate, this, formatEnabled, callback.toCallback(this))
}

fun PhoneFormat.bindLambda(
    editTextToUpdate: EditText,
    formatEnabled: Boolean = autoFormat,
    callback: (PhoneNumber?) -> Unit = defaultCallback
) {
    attachFormatter(editTextToUpdate, this, formatEnabled, callback.toLambdaCallback())
}

fun Mask.applyMask(string: String, isTyping: Boolean = false): String =
    b(ad.a_2(string, string.length, ad.a_2.a_3.b_2(isTyping))).d().c()

/**
 * Creates a mask from format with no custom notations.
 */
fun Mask.a_2.createMask(format: String): Mask = a(format, emptyList())

private fun attachFormatter(
    text: EditText,
    phoneFormat: PhoneFormat,
    formatEnabled: Boolean,
    callback: zc.a_2.b_2
) = text.run {
    // Restricts key input to digits and the separators +, -, (, ), space.
    keyListener = DigitsKeyListener.getInstance("1234567890+-() ")
    inputType = InputType.TYPE_CLASS_PHONE

    // The first mask is primary and the rest are alternates. first() throws if masks is empty.
    val (primaryMask, alternateMasks) = phoneFormat.masks.let {
        it.first() to it.drop(1)
    }

    val formatter = PhoneTextWatcher(phoneFormat, text, primaryMask, alternateMasks, formatEnabled, callback)
    addTextChangedListener(formatter)
    onFocusChangeListener = formatter
}

private fun PhoneValueListener.toCallback(phoneFormat: PhoneFormat) = object : zc.a_2.b_2 {
    override fun a(complete: Boolean, extractedValue: String, formattedValue: String) =
        this@toCallback.onValueChanged(complete, phoneFormat.normalize(extractedValue) ?: "", formattedValue)
}

private fun ((PhoneNumber?) -> Unit).toLambdaCallback() = object : zc.a_2.b_2 {
    // The lambda gets a number only when the mask reports complete. The raw extracted value is
    // passed without normalizing.
    override fun a(complete: Boolean, extractedValue: String, formattedValue: String) = this@toLambdaCallback.invoke(
        if (complete) PhoneNumber.Direct(extractedValue) else null
    )
}

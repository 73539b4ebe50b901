/*
 * Describes one alert dialog, with its icon, texts, up to three options, cancel rule and
 * listeners, and shows it by handing itself and a context to DAlertDialog.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import android.content.DialogInterface
import ru.mibetec.base.logging.Log

data class AlertMessage(
    val icon: AlertIcon? = null, // иконка
    val title: CharSequence? = null, // заголовок
    val message: CharSequence? = null, // сообщение
    val positiveOption: AlertOption?,
    val negativeOption: AlertOption? = null,
    val neutralOption: AlertOption? = null,
    val isCancellable: Boolean = true, // можно ли закрыть диалог
    val onCancelListener: DialogInterface.OnCancelListener? = null, // вызывается при отмене диалога
    val onDismissListener: DialogInterface.OnDismissListener? = null, // вызывается при закрытии диалога
) {
    fun show(context: Context) {
        try {
            DAlertDialog(context, this).show()
        } catch (e: Exception) {
            // Any exception thrown while building or showing the dialog is logged and swallowed,
            // so the caller gets no sign that nothing appeared.
            Log.logError("Cannot show alert", e)
        }
    }
}

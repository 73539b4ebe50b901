/*
 * Extension functions on Context and Fragment that build and show alert, bulleted-list and
 * single-choice dialogs, plus a factory that turns an option style into a themed button. Each
 * Fragment overload gets its Context with requireContext and passes its arguments to the matching
 * Context overload. The showAlert variants all end in showAlertWithAllCallbacks, which packs icon,
 * texts, options, cancellability and the two listeners into an AlertMessage and hands it to
 * showAlertMessageWithCallback. That function is the only place here where an AlertMessage dialog
 * is created: it picks the dialog class by AlertStyle, runs the creation callback, then shows it.
 * Unless overridden, the positive option is a text-styled button labelled with Strings.ok, read
 * from resources at call time.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import ui.binding.BulletItemBinding
import resources.Plurals
import resources.Strings
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.ColorOptionStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.FilledOptionStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.OutlinedOptionStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.PlainOptionStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.TextOptionStyle
import ru.mibetec.base.ui.bottom_panel.BottomPanelAlertDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.setRelativeCompoundDrawables

// Alert Message API

/**
 * Отобразить сообщение в диалоге.
 *
 * @param message Содержимое сообщения
 * @param view Кастомный вью, отображающийся в диалоге
 * @param style Стиль диалогового окна, по умолчанию - попап
 */
fun Context.showAlertMessage(
    message: AlertMessage,
    view: View? = null,
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
) = showAlertMessageWithCallback(message, view, style)

/**
 * Отобразить сообщение в диалоге с коллбэком, принимающим параметром сам диалог. Использовать при
 * необходимости обратиться к диалогу - например, для правок в разметке или совершения нажатий
 * на кнопки
 *
 * @param message Содержимое сообщения
 * @param view Кастомный вью, отображающийся в диалоге
 * @param style Стиль диалогового окна, по умолчанию - попап
 * @param onDialogCreated Действие, исполняющееся после создания алерта
 */
fun Context.showAlertMessageWithCallback(
    message: AlertMessage,
    view: View? = null,
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    onDialogCreated: (DialogInterface) -> Unit = {}
) {
    // The when is exhaustive over AlertStyle, so adding a style stops compilation here until a
    // dialog class is chosen for it. The value's type is the common supertype of both classes,
    // which must supply both DialogInterface and show().
    val dialog = when (style) {
        AlertStyle.POPUP_DIALOG -> DAlertDialog(this, message, view)
        AlertStyle.BOTTOM_SHEET_DIALOG -> BottomPanelAlertDialog(this, message, view)
    }
    // The callback runs before show(), so any change it makes to the dialog's layout or state is
    // already in place when the dialog first appears.
    onDialogCreated(dialog)
    dialog.show()
}

/**
 * Вывод сообщения с кнопками
 */
fun Context.showAlert(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positiveOption: AlertOption? = AlertOption(resources.getString(Strings.ok), TextOptionStyle, null),
    negativeOption: AlertOption? = null,
    cancellable: Boolean = true,
) = showAlertWithAllCallbacks(
    style = style,
    icon = icon,
    title = title,
    message = message,
    positiveOption = positiveOption,
    negativeOption = negativeOption,
    cancellable = cancellable,
)

/**
 * Вывод сообщения с кнопками и возможностью перехватить отмену/закрытие диалога
 */
fun Context.showAlertWithDismissCallbacks(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positiveOption: AlertOption? = AlertOption(resources.getString(Strings.ok), TextOptionStyle, null),
    negativeOption: AlertOption? = null,
    cancellable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {},
) = showAlertWithAllCallbacks(
    style = style,
    icon = icon,
    title = title,
    message = message,
    positiveOption = positiveOption,
    negativeOption = negativeOption,
    cancellable = cancellable,
    onCancelled = onCancelled,
    onDismissed = onDismissed,
)

/**
 * Вывод сообщения с кнопками и возможностью перехватить отмену/закрытие диалога
 */
fun Context.showAlertWithAllCallbacks(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positiveOption: AlertOption? = AlertOption(resources.getString(Strings.ok), TextOptionStyle, null),
    negativeOption: AlertOption? = null,
    cancellable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {},
    view: View? = null,
    onDialogCreated: (DialogInterface) -> Unit = {}
) = showAlertMessageWithCallback(
    style = style,
    view = view,
    onDialogCreated = onDialogCreated,
    message = AlertMessage(
        icon = icon,
        title = title,
        message = message,
        positiveOption = positiveOption,
        negativeOption = negativeOption,
        isCancellable = cancellable,
        onCancelListener = { onCancelled() },
        onDismissListener = { onDismissed() }
    )
)

/**
 * Вывод сообщения с кнопками в [Fragment]
 */
fun Fragment.showAlertMessage(
    message: AlertMessage,
    view: View? = null,
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    onDialogCreated: (DialogInterface) -> Unit = {}
) = requireContext().showAlertMessageWithCallback(message, view, style, onDialogCreated)

/**
 * Вывод сообщения с кнопками в фрагменте
 */
fun Fragment.showAlert(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positiveOption: AlertOption? = AlertOption(resources.getString(Strings.ok), TextOptionStyle, null),
    negativeOption: AlertOption? = null,
    cancellable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {},
    view: View? = null
) = showAlertWithAllCallbacks(
    style = style,
    icon = icon,
    title = title,
    message = message,
    positiveOption = positiveOption,
    negativeOption = negativeOption,
    cancellable = cancellable,
    onCancelled = onCancelled,
    onDismissed = onDismissed,
    view = view
)

/**
 * Вывод сообщения с кнопками и возможностью перехватить отмену/закрытие диалога в [Fragment]
 */
fun Fragment.showAlertWithAllCallbacks(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positiveOption: AlertOption? = AlertOption(resources.getString(Strings.ok), TextOptionStyle, null),
    negativeOption: AlertOption? = null,
    cancellable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {},
    view: View? = null,
    onDialogCreated: (DialogInterface) -> Unit = {}
) = requireContext().showAlertWithAllCallbacks(
    style = style,
    icon = icon,
    title = title,
    message = message,
    positiveOption = positiveOption,
    negativeOption = negativeOption,
    cancellable = cancellable,
    onCancelled = onCancelled,
    onDismissed = onDismissed,
    view = view,
    onDialogCreated = onDialogCreated
)

/**
 * Вывод сообщения c маркированным списком
 */
fun Context.showAlertWithEnumeration(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence,
    message: CharSequence?,
    bullet: String = "\u2022",
    enumeration: List<CharSequence>,
    positiveOption: AlertOption?,
    negativeOption: AlertOption?,
    onDismissed: () -> Unit = {},
    onCancelled: () -> Unit = {},
    onDialogCreated: (DialogInterface) -> Unit = {},
    cancellable: Boolean = true,
) {
    // Builds a vertical container holding one bullet row per enumeration entry, in list order, and
    // passes it to the dialog as its custom view. An empty list still yields an empty container,
    // so a view is always supplied.
    LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        val bindings = mutableListOf<BulletItemBinding>()
        for (text in enumeration) {
            // Rows are inflated with attachToRoot false and then added explicitly with width -1
            // (MATCH_PARENT) and height -2 (WRAP_CONTENT). The outer Context is qualified by label
            // because inside apply the plain this is the LinearLayout.
            val binding: BulletItemBinding = BulletItemBinding
                .inflate(LayoutInflater.from(this@showAlertWithEnumeration), this@apply, false)
            binding.bulletView.text = bullet
            binding.textView.text = text
            addView(binding.root, -1, -2)
            // The bindings are kept in a list so the creation callback below can reach each row's
            // text view once the dialog object exists.
            bindings.add(binding)
        }
        // Inside apply this call resolves against the enclosing Context receiver, because
        // LinearLayout is not a Context.
        showAlertWithAllCallbacks(
            style = style,
            icon = icon,
            title = title,
            message = message,
            positiveOption = positiveOption,
            negativeOption = negativeOption,
            cancellable = cancellable,
            onCancelled = onCancelled,
            onDismissed = onDismissed,
            view = this@apply
        ) { dialog ->
            for (binding in bindings) {
                // Each row's text gets a click handler that dismisses the dialog and returns
                // false. It can only be installed here, because it needs the dialog instance that
                // exists only inside this callback.
                binding.textView.setUriClickHandler {
                    dialog.dismiss()
                    false
                }
            }
            // The caller's callback runs after every row has its handler, so it sees the rows
            // already wired and could replace those handlers if it needs to.
            onDialogCreated(dialog)
        }
    }
}

/**
 * Вывод сообщения c маркированным списком в [Fragment]
 */
fun Fragment.showAlertWithEnumeration(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence,
    message: CharSequence?,
    bullet: String = "\u2022",
    enumeration: List<CharSequence>,
    positiveOption: AlertOption?,
    negativeOption: AlertOption?,
    onDismissed: () -> Unit = {},
    onCancelled: () -> Unit = {},
    onDialogCreated: (DialogInterface) -> Unit = {},
    cancellable: Boolean = true
) {
    // requireContext throws IllegalStateException when the fragment is not attached, so this must
    // be called only while the fragment has a host.
    requireContext().showAlertWithEnumeration(
        style = style,
        icon = icon,
        title = title,
        message = message,
        bullet = bullet,
        enumeration = enumeration,
        positiveOption = positiveOption,
        negativeOption = negativeOption,
        onDismissed = onDismissed,
        onCancelled = onCancelled,
        onDialogCreated = onDialogCreated,
        cancellable = cancellable
    )
}

/**
 * Создание кнопки опции диалогового окна
 */
fun OptionStyle.createButton(context: Context) = when (this) {
    is PlainOptionStyle -> AppCompatButton(
        ContextThemeWrapper(
            context, Plurals.plainOptionButton
        ), null, Plurals.plainOptionButton
    )
    is FilledOptionStyle -> AppCompatButton(
        ContextThemeWrapper(
            context, Plurals.filledOptionButton
        ), null, Plurals.filledOptionButton
    )
    is OutlinedOptionStyle -> AppCompatButton(
        ContextThemeWrapper(
            context, Plurals.outlinedOptionButton
        ), null, Plurals.outlinedOptionButton
    )
    is TextOptionStyle -> AppCompatButton(
        ContextThemeWrapper(
            context, Plurals.textOptionButton
        ), null, Plurals.textOptionButton
    )
    is ColorOptionStyle -> AppCompatButton(
        ContextThemeWrapper(context, Plurals.outlinedOptionButton), null, Plurals.outlinedOptionButton
    ).apply {
        // ColorOptionStyle starts from the outlined theme and style, then overrides its colours.
        // textColor is a colour resource, resolved once and reused both as the text colour and as
        // the tint of the optional drawable.
        val titleColor = context.getColorCompat(textColor)
        // A backgroundColor of 0 means no drawable, since 0 is never a valid resource id. Any
        // other value is loaded as a drawable and tinted with the text colour, and the result may
        // still be null if the lookup finds nothing.
        val background = if (backgroundColor != 0) {
            context.getDrawableCompat(backgroundColor)?.also { it.setTint(titleColor) }
        } else {
            null
        }
        val borderRes = borderColor
        // The 8 dp gap is converted to whole pixels for the current density and separates the text
        // from the compound drawable set below.
        compoundDrawablePadding = dpToPxRounded(8)
        // borderColor is applied as the background resource, which replaces the background that
        // the outlined style gave the button. The tinted drawable, or null, then goes to
        // setRelativeCompoundDrawables.
        setBackgroundResource(borderRes)
        setRelativeCompoundDrawables(background)
        setTextColor(titleColor)
    }
}

/**
 * Диалог выбора источника получения фотографии
 */
fun Context.showPhotoSourceChoice(onSourceSelected: (PhotoSource) -> Unit) {
    // Items are built in PhotoSource.entries order, and the selected index is mapped back through
    // that same list below. Both places must keep using entries, or the index would point at the
    // wrong source.
    showSingleChoice(
        style = AlertStyle.POPUP_DIALOG,
        title = getString(Strings.photoSourceTitle),
        items = PhotoSource.entries.map {
            SingleChoiceLayout.ChoiceItem(
                text = StringValue.Res(
                    when (it) {
                        // This when is exhaustive, so a new PhotoSource constant fails to compile
                        // until it is given a label string.
                        PhotoSource.CAMERA -> Strings.photoSourceCamera
                        PhotoSource.GALLERY -> Strings.photoSourceGallery
                    }
                )
            )
        }
    ) {
        // The index picks the source directly. For example, choosing the second row passes 1,
        // which yields entries[1]. An index outside the list would throw.
        onSourceSelected(PhotoSource.entries[it])
    }
}

/**
 * Диалог выбора источника получения фотографии в фрагменте
 */
fun Fragment.showPhotoSourceChoice(onSourceSelected: (PhotoSource) -> Unit) {
    // Needs an attached fragment, because requireContext throws otherwise.
    requireContext().showPhotoSourceChoice(onSourceSelected)
}

/**
 * Диалоговое окно с одиночным выбором опций
 */
fun Context.showSingleChoice(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    title: String = "",
    items: List<SingleChoiceLayout.ChoiceItem>,
    defaultIndex: Int? = null,
    onItemSelected: (Int) -> Unit
) {
    // Uses the same style switch as showAlertMessageWithCallback, but without a creation callback.
    // Both dialog classes receive the same title, items, optional default index and selection
    // callback, and the selected position is passed to onItemSelected.
    val dialog = when (style) {
        AlertStyle.POPUP_DIALOG -> SingleChoiceAlertDialog(this, title, items, defaultIndex, onItemSelected)
        AlertStyle.BOTTOM_SHEET_DIALOG -> SingleChoiceBottomDialog(this, title, items, defaultIndex, onItemSelected)
    }
    dialog.show()
}

/**
 * Диалоговое окно с одиночным выбором опций для [Fragment]
 */
fun Fragment.showSingleChoice(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    title: String = "",
    items: List<SingleChoiceLayout.ChoiceItem>,
    defaultIndex: Int? = null,
    onItemSelected: (Int) -> Unit
) {
    // requireContext throws if the fragment is detached, so a choice dialog can only be opened
    // while the fragment has a host Context.
    requireContext().showSingleChoice(style, title, items, defaultIndex, onItemSelected)
}

package ru.mibetec.base.ui.alerts

import androidx.annotation.ColorInt

class AlertOption @JvmOverloads constructor(
    val title: CharSequence,
    val style: OptionStyle,
    val action: (() -> Unit)? = null // чтобы привязать действие
) {
    /**
     * Доступные стили: OutlinedOptionStyle, FilledOptionStyle, TextOptionStyle, PlainOptionStyle
     * и настраиваемый ColorOptionStyle.
     */
    sealed class OptionStyle {
        object OutlinedOptionStyle : OptionStyle()
        object FilledOptionStyle : OptionStyle()
        object TextOptionStyle : OptionStyle()
        object PlainOptionStyle : OptionStyle()
        /**
         * These take packed color ints, not color resource ids.
         */
        class ColorOptionStyle(
            @ColorInt val textColor: Int, // цвет текста
            @ColorInt val backgroundColor: Int, // цвет фона
            @ColorInt val borderColor: Int // цвет внешней обводки
        ) : OptionStyle()
    }
}

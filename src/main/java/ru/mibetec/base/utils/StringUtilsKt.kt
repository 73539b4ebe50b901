package ru.mibetec.base.utils

import java.util.Locale

/**
 * Возвращает строку, где первый символ находится в верхнем регистре.
 */
fun String.capitalize(): String {
    return if (length > 0)
        StringBuilder()
            .append(
                if (Character.isLowerCase(this[0])) {
                    // Only a lowercase first letter changes, and it takes its titlecase form, not
                    // its uppercase form.
                    this[0].titlecase(Locale.getDefault())
                } else {
                    "${this[0]}"
                },
            )
            .append(substring(1))
            .toString()
    else this
}

/**
 * Проверяет, что строка не пустая и не содержит только пробелы.
 */
fun CharSequence?.isNotBlank(): Boolean = !isNullOrBlank()

/**
 * True when the text is neither null nor blank.
 */
fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

/**
 * Возвращает строку, приведенную к нижнему регистру с использованием правил локали US.
 */
fun String.toLowerCaseUS(): String {
    // A fixed locale keeps results stable; under Turkish rules "I" would lowercase to a dotless i.
    return this.lowercase(Locale.US)
}

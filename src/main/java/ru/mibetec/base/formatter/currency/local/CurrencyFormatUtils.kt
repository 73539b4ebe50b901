/*
 * Turns BigDecimal amounts into text for one currency, with or without its symbol. Subclasses
 * supply the symbol, separators and patterns, from which the base lazily builds shared symbols and
 * DecimalFormat instances that all round with FLOOR. Each method picks a whole-number or a
 * fraction-padded formatter per value.
 */
package ru.mibetec.base.formatter.currency.local

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.mibetec.base.utils.isWholeNumber

/*
 * Formats amounts using a currency-specific pattern, symbol and separators.
 */
abstract class CurrencyFormatUtils(val locale: Locale) {

    abstract val currencySymbol: String

    abstract val groupingSeparator: Char

    abstract val decimalSeparator: Char

    protected abstract val pattern: String

    /**
     * maxDecimalPlaces comes from pattern alone but also pads the currency formatters, so both
     * patterns need the same fraction digits.
     */
    protected abstract val patternWithCurrency: String

    /**
     * For "#,###.##" the last '.' is at index 5 of 8 characters, giving 8 - 1 - 5 = 2 places; a
     * pattern without '.' gives 0.
     */
    private val maxDecimalPlacesLazy: Lazy<Int> = lazy {
        // Find the number of symbols after "." character in the pattern to get the number of decimal places.
        pattern.run {
            var place = 0
            if (contains('.')) {
                val i = indexOfLast { it == '.' }
                place = length - 1 - i
            }
            place
        }
    }
    val maxDecimalPlaces: Int
        get() = maxDecimalPlacesLazy.value

    /**
     * This is lazy because the separators are subclass properties, which are still unset while the
     * base constructor runs.
     */
    private val formatSymbols: Lazy<DecimalFormatSymbols> = lazy {
        DecimalFormatSymbols(locale).apply {
            decimalSeparator = this@CurrencyFormatUtils.decimalSeparator
            groupingSeparator = this@CurrencyFormatUtils.groupingSeparator
        }
    }

    private val requireFormatSymbols: DecimalFormatSymbols
        get() = formatSymbols.value

    /**
     * FLOOR rounds toward negative infinity: with two places, 1.239 gives 1.23 but -1.231 gives
     * -1.24.
     */
    private val roundingMode = RoundingMode.FLOOR

    /**
     * Padding fractions to maxDecimalPlaces turns 1.5 into 1.50.
     */
    private val formatter: Lazy<DecimalFormat> = lazy {
        DecimalFormat(pattern, requireFormatSymbols).apply {
            minimumFractionDigits = maxDecimalPlaces
            roundingMode = this@CurrencyFormatUtils.roundingMode
        }
    }
    private val requireFormatter: DecimalFormat
        get() = formatter.value

    // Always show whole numbers (will susbtract excessive precise part)
    private val formatterWhole: Lazy<DecimalFormat> = lazy {
        DecimalFormat(pattern, requireFormatSymbols).apply {
            maximumFractionDigits = 0
            roundingMode = this@CurrencyFormatUtils.roundingMode
        }
    }
    private val requireFormatterWhole: DecimalFormat
        get() = formatterWhole.value

    private val formatterWithCurrency: Lazy<DecimalFormat> = lazy {
        DecimalFormat(patternWithCurrency, requireFormatSymbols).apply {
            minimumFractionDigits = maxDecimalPlaces
            roundingMode = this@CurrencyFormatUtils.roundingMode
        }
    }
    private val requireFormatterWithCurrency: DecimalFormat
        get() = formatterWithCurrency.value

    // Always show whole numbers (will susbtract excessive precise part)
    private val formatterWholeWithCurrency: Lazy<DecimalFormat> = lazy {
        DecimalFormat(patternWithCurrency, requireFormatSymbols).apply {
            maximumFractionDigits = 0
            roundingMode = this@CurrencyFormatUtils.roundingMode
        }
    }
    private val requireFormatterWholeWithCurrency: DecimalFormat
        get() = formatterWholeWithCurrency.value

    /**
     * This formatter keeps the pattern's own fraction limits (zero to two digits for "#,###.##"),
     * so a typed 12.5 stays 12.5 instead of being padded.
     */
    private val formatterForTextWatcher: Lazy<DecimalFormat> = lazy {
        DecimalFormat(patternWithCurrency, requireFormatSymbols).apply {
            roundingMode = RoundingMode.FLOOR
        }
    }
    private val requireFormatterForTextWatcher: DecimalFormat
        get() = formatterForTextWatcher.value

    /**
     * The string is parsed with BigDecimal syntax, so it must use '.' as its decimal point; input
     * such as "1,5" throws NumberFormatException.
     */
    fun formatFromString(value: String): String =
        formatWithCurrency(value.toBigDecimal())

    fun formatWithCurrency(value: BigDecimal): String =
        (if (value.isWholeNumber()) {
            requireFormatterWholeWithCurrency
        } else {
            requireFormatterWithCurrency
        })
            .format(value)
            // Use non-breaking spaces.
            .withNonBreakingSpaces()

    /**
     * Format a decimal while typing for a TextWatcher.
     */
    fun formatForTextWatcher(value: BigDecimal): String =
        requireFormatterForTextWatcher
            .format(value)

    fun formatWithoutCurrency(value: BigDecimal, wholeAllowed: Boolean = true): String =
        (if (wholeAllowed && value.isWholeNumber()) {
            requireFormatterWhole
        } else {
            requireFormatter
        })
            .format(value)
            // Use non-breaking spaces.
            .withNonBreakingSpaces()

    /**
     * This replaces ordinary spaces, such as a space used by a subclass as grouping separator, so
     * an amount does not wrap across lines.
     */
    private fun String.withNonBreakingSpaces() = replace(" ", "\u00A0")
}

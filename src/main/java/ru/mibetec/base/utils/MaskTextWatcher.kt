/*
 * Enforces a character mask on editable text. After each edit, afterTextChanged runs the whole
 * text through applyMask, using symbol types parsed once from the mask, and swaps in the result
 * when it differs. beforeTextChanged marks single-character deletions so that they are left
 * unmasked. isFormatting blocks the callbacks caused by the watcher's own clear and insert.
 */
package ru.mibetec.base.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Utility class to implement simple mask for text input
 */
class MaskTextWatcher(val mask: String) : TextWatcher {
    private var isFormatting: Boolean = false
    private var isDeleting: Boolean = false
    /**
     * The mask is parsed once at construction. Because mask is a val, the parsed types stay in
     * step with it.
     */
    private val maskSymbols: List<SymbolType> = parseMask(mask)

    override fun afterTextChanged(s: Editable) {
        // A single-character deletion skips masking. Under mask "00-00", deleting the '2' from
        // "12-34" gives "1-34", and reapplying the mask would stop at the misplaced delimiter and
        // leave only "1".
        if (!isFormatting && !isDeleting) {
            isFormatting = true
            val sourceText = s.toString()
            val maskedText = applyMask(mask, maskSymbols, sourceText)

            // Replace the text only when masking changed it
            if (sourceText != maskedText) {
                // clear and insert fire the watcher callbacks again. The isFormatting flag makes
                // those nested calls return at once.
                s.clear()
                s.insert(0, maskedText)
            }

            isFormatting = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Only a single character replaced by nothing counts as a deletion. Deleting a selection
        // of several characters is masked like any other edit.
        isDeleting = count == 1 && after == 0
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    /**
     * Mask symbol types
     */
    enum class SymbolType {
        ALPHA_UPPERCASE,
        ALPHA_LOWERCASE,
        ALPHA_ANY,
        DIGIT,
        DIGIT_OPTIONAL,
        ANY,
        ANY_UPPERCASE,
        DELIMITER
    }

    companion object {
        fun applyMask(mask: String, maskSymbolTypes: List<SymbolType>, input: String): String {
            val inputSymbols = input.toCharArray()
            val maskedTextBuilder = StringBuilder()
            var maskSymbolIndex = 0
            var inputSymbolIndex = 0

            // The loop stops when either the mask or the input runs out, so the output is never
            // longer than the mask and extra input is dropped.
            while (maskSymbolIndex < maskSymbolTypes.size && inputSymbolIndex < inputSymbols.size) {
                val maskSymbolType = maskSymbolTypes[maskSymbolIndex]
                val inputSymbol = inputSymbols[inputSymbolIndex]
                val matchedSymbol = matchSymbol(inputSymbol, maskSymbolType, mask[maskSymbolIndex])

                // An optional digit slot always advances the mask. A non-digit is not consumed,
                // and is tried again against the next mask symbol.
                if (maskSymbolType == SymbolType.DIGIT_OPTIONAL) {
                    maskSymbolIndex++

                    if (matchedSymbol != null) {
                        maskedTextBuilder.append(matchedSymbol)
                        inputSymbolIndex++
                    }
                } else if (matchedSymbol != null) {
                    maskedTextBuilder.append(matchedSymbol)

                    // If mask contains delimiters - they are static, so we should not take them from input
                    if (maskSymbolType != SymbolType.DELIMITER || mask[maskSymbolIndex] == inputSymbol) {
                        inputSymbolIndex++
                    }

                    maskSymbolIndex++
                } else {
                    // The first mismatch ends masking and drops the rest of the input. For
                    // example, "1a" under "00" gives "1".
                    break
                }
            }

            return maskedTextBuilder.toString()
        }

        fun parseMask(mask: String): List<SymbolType> {
            val maskSymbols = mask.toCharArray()
            val types = ArrayList<SymbolType>(maskSymbols.size)

            // Each mask character maps to exactly one type, and any character outside the listed
            // set becomes a delimiter that is copied literally.
            maskSymbols.forEach { symbol ->
                val symbolType = when (symbol) {
                    'A' -> SymbolType.ALPHA_UPPERCASE
                    'a' -> SymbolType.ALPHA_LOWERCASE
                    'W' -> SymbolType.ALPHA_ANY
                    '0' -> SymbolType.DIGIT
                    '1' -> SymbolType.DIGIT_OPTIONAL
                    '*' -> SymbolType.ANY
                    '!' -> SymbolType.ANY_UPPERCASE
                    else -> SymbolType.DELIMITER
                }

                types.add(symbolType)
            }

            return types
        }

        /**
         * Checks if symbol matches mask symbol.
         *
         * Returns matching symbol if any (so it can be changed in uppercase/lowercase conversion)
         */
        private fun matchSymbol(symbol: Char, maskSymbolType: SymbolType, maskSymbol: Char): Char? {
            return when (maskSymbolType) {
                // isLetter accepts letters from any Unicode script, and the case is forced here:
                // 'b' under 'A' becomes 'B'.
                SymbolType.ALPHA_UPPERCASE -> if (symbol.isLetter()) symbol.uppercaseChar() else null
                SymbolType.ALPHA_LOWERCASE -> if (symbol.isLetter()) symbol.lowercaseChar() else null
                SymbolType.ALPHA_ANY -> if (symbol.isLetter()) symbol else null
                SymbolType.DIGIT -> if (symbol.isDigit()) symbol else null
                SymbolType.DIGIT_OPTIONAL -> if (symbol.isDigit()) symbol else null
                SymbolType.ANY -> symbol
                SymbolType.ANY_UPPERCASE -> symbol.uppercaseChar()
                // This branch returns the mask character and never null, so a delimiter never
                // breaks the applyMask loop.
                SymbolType.DELIMITER -> maskSymbol
            }
        }
    }
}

// Stand-in for RedMadRobot input-mask (com.redmadrobot:input-mask-android), not served by any
// registry here; written from this app's calls. It applies the mask formats the app uses:
// [0] digit, [9] optional digit, [A]/[a] letter, [_]/[-] letter or digit inside square brackets
// (user input, kept in the extracted value), {...} fixed characters kept in the extracted value,
// any other character a fixed separator shown only in the formatted text; \ escapes a character.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation

class Mask(format: String, private val customNotations: List<Notation>) {

    data class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val affinity: Int,
        val complete: Boolean
    )

    private sealed class Element {
        class Fixed(val char: Char, val valuable: Boolean) : Element()
        class Slot(val kind: Char) : Element() {
            val optional: Boolean get() = kind == '9' || kind == 'a' || kind == '-'
            fun accepts(c: Char): Boolean = when (kind) {
                '0', '9' -> c.isDigit()
                'A', 'a' -> c.isLetter()
                else -> c.isLetterOrDigit()
            }
        }
    }

    private val elements: List<Element> = parse(format)

    companion object Factory {
        private val cache = HashMap<String, Mask>()

        fun getOrCreate(format: String, customNotations: List<Notation>): Mask =
            synchronized(cache) { cache.getOrPut(format) { Mask(format, customNotations) } }

        private fun parse(format: String): List<Element> {
            val result = ArrayList<Element>()
            var inSlots = false
            var inValuable = false
            var escaped = false
            for (c in format) {
                when {
                    escaped -> { result += Element.Fixed(c, inValuable); escaped = false }
                    c == '\\' -> escaped = true
                    c == '[' -> inSlots = true
                    c == ']' -> inSlots = false
                    c == '{' -> inValuable = true
                    c == '}' -> inValuable = false
                    inSlots && c in "09Aa_-" -> result += Element.Slot(c)
                    else -> result += Element.Fixed(c, inValuable)
                }
            }
            return result
        }
    }

    fun apply(text: CaretString): Result {
        val input = text.string
        val autocomplete = (text.caretGravity as? CaretString.CaretGravity.FORWARD)?.autocomplete ?: false
        val out = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var affinity = 0
        var complete = true
        // Once the input has run out, fixed characters are only added by autocomplete, and only up
        // to the next slot.
        var stopped = false
        var caret = if (text.caretPosition <= 0 && input.isNotEmpty()) 0 else -1

        for (element in elements) {
            when (element) {
                is Element.Fixed -> {
                    if (stopped) continue
                    if (i < input.length) {
                        if (input[i] == element.char) {
                            i++
                            affinity++
                        }
                    } else if (!autocomplete) {
                        stopped = true
                        continue
                    }
                    out.append(element.char)
                    if (element.valuable) extracted.append(element.char)
                }
                is Element.Slot -> {
                    if (stopped) {
                        if (!element.optional) complete = false
                        continue
                    }
                    // Characters that fit no mandatory slot are dropped
                    while (!element.optional && i < input.length && !element.accepts(input[i])) {
                        i++
                        affinity--
                    }
                    if (i < input.length && element.accepts(input[i])) {
                        out.append(input[i])
                        extracted.append(input[i])
                        i++
                        affinity++
                        if (caret < 0 && i >= text.caretPosition && i < input.length) caret = out.length
                    } else {
                        if (!element.optional) complete = false
                        if (i >= input.length) stopped = true
                    }
                }
            }
        }
        affinity -= input.length - i
        val formatted = out.toString()
        return Result(
            CaretString(formatted, if (caret < 0) formatted.length else caret, text.caretGravity),
            extracted.toString(),
            affinity,
            complete
        )
    }
}

package ru.mibetec.base.model.session

/** Builds a string from the given character codes. */
class CharCodeString(vararg chars: Int) {
    val value: String = chars.map { it.toChar() }.joinToString("")
}

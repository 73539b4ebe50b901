package network

/**
 * Writes a boolean the way the API's form parameters take it: "1" or "0".
 */
object BooleanFormatter {

    fun format(value: Boolean): String = if (value) "1" else "0"
}

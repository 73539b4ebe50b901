package values

/**
 * A boolean requisite is stored as its text, "true" or "false".
 */
fun requisiteValueOf(value: Boolean): String = value.toString()

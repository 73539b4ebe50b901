package api

/**
 * A Boolean query parameter as the API takes it: "1" for true, "0" for false.
 */
fun queryFlag(value: Boolean): String = if (value) "1" else "0"

package items

/**
 * A section title in the full tariff list.
 */
data class HeaderItem(val text: CharSequence)

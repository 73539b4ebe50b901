package items

/**
 * A tariff row: its mark, then the formatted terms (hidden when null).
 */
data class DottedItem(val firstText: CharSequence, val secondText: CharSequence?)

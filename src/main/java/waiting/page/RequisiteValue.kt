package waiting.page

/**
 * A value the courier entered on the waiting page for one requisite.
 */
interface RequisiteValue<R, V> {
    val requisite: R
    val value: V

    /** Whether the value counts as given. */
    val isFilled: Boolean
}

package waiting.page

import com.zenberel.delivery.model.user.requisites.structure.Requisite

/**
 * A value the courier entered on the waiting page for one requisite.
 */
interface RequisiteValue<R : Requisite, V> {
    val requisite: R
    val value: V

    /** Whether the value counts as given. */
    val isFilled: Boolean
}

/*
 * Flags which general fields of an Order differ between two versions, one flag per field, plus a
 * combined flag that is true when any one is set.
 */
package app.order.diff

import ru.mibetec.model.order.local.Order

data class GeneralDetailsDiff(
    val isMatterChanged: Boolean,
    val isMatterNoteChanged: Boolean,
    val isNoteChanged: Boolean,
    val isCardRequiredChanged: Boolean,
    val isLiftingRequiredChanged: Boolean,
    val isTotalWeightChanged: Boolean
) {
    /**
     * Computed once at construction from the six flags; since it is not a constructor parameter,
     * equals ignores it and copy recomputes it.
     */
    val isAnyChanged = isMatterChanged
            || isMatterNoteChanged
            || isNoteChanged
            || isCardRequiredChanged
            || isLiftingRequiredChanged
            || isTotalWeightChanged

    /**
     * The isCardRequiredChanged flag is set by comparing vehicleTypeId, not a card field.
     */
    constructor(currentOrderVersion: Order, previousOrderVersion: Order) : this(
        currentOrderVersion.matter != previousOrderVersion.matter,
        currentOrderVersion.matterNote != previousOrderVersion.matterNote,
        currentOrderVersion.note != previousOrderVersion.note,
        currentOrderVersion.vehicleTypeId != previousOrderVersion.vehicleTypeId,
        currentOrderVersion.isLiftingRequared != previousOrderVersion.isLiftingRequared,
        currentOrderVersion.totalWeight != previousOrderVersion.totalWeight
    )
}

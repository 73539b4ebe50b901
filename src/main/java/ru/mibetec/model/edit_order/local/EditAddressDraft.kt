/*
 * Holds the editable state of one order stop: it wraps an existing Point, or none for a newly
 * added stop, and flags which fields were modified.
 */
package ru.mibetec.model.edit_order.local

import java.util.Date
import java.util.UUID

import ru.mibetec.model.order.local.Point

data class EditAddressDraft(
    val pointDraftId: String = UUID.randomUUID().toString(),
    val point: Point? = null,
    var isTimeModified: Boolean = false,
    var dateStart: Date? = null,
    var dateEnd: Date? = null,
    var isNameModified: Boolean = false,
    var name: String? = null,
    var isContactPhoneModified: Boolean = false,
    var contactPhone: String? = null
) {
    /**
     * The draft id equals the point's id here, not a random UUID.
     */
    constructor(point: Point) : this(pointDraftId = point.id, point = point)

    val isPointMissing: Boolean = point == null
    val isTimeEditable: Boolean = point?.isTimeEditable ?: true
    val isNameEditable: Boolean = point?.isNameEditable ?: true
    val isNoPoint = point == null

    /**
     * A draft with no point always counts as changed, even before any field is touched.
     */
    val hasChanges: Boolean
        get() = isPointMissing || isTimeModified || isNameModified || isContactPhoneModified
}

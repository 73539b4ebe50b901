/*
 * Single-flag diff of an order's private note between two versions.
 */
package app.order.diff

import android.text.TextUtils
import ru.mibetec.model.order.local.Order

data class PrivateNoteDiff(val isPrivateNoteChanged: Boolean) {

    companion object {

        fun createDiff(currentOrder: Order?, previousOrder: Order?): PrivateNoteDiff {
            // If either order is missing, no change is reported.
            return if ((currentOrder != null) && (previousOrder != null)) {
                // TextUtils.equals treats two nulls as equal, so null to null gives false.
                PrivateNoteDiff(!TextUtils.equals(currentOrder.privateNote, previousOrder.privateNote))
            } else {
                PrivateNoteDiff(false)
            }
        }
    }
}

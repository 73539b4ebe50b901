/*
 * Turns an order or an order batch into one spannable line describing the cargo, and rejects any
 * other list item type. For a single order it joins the matter, weight label and note with ". ".
 * For a batch it lists the distinct matters, then a formatted weight.
 */
package app.ui.items

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItem

/** Transport details (matter, weight, note) item */
data class MatterItem(
    val matterDescription: Spannable
) : ListItem() {

    /**
     * The when expression is the primary constructor's only argument. Any OrderListItem that is
     * neither Order nor OrderBatch throws IllegalStateException instead of producing an item.
     */
    constructor(orderListItem: OrderListItem, strings: Strings) : this(
        when (orderListItem) {
            is Order -> {
                val spannableBuilder = SpannableStringBuilder()
                val matter = orderListItem.matter
                if (!matter.isNullOrBlank()) {
                    spannableBuilder.append(matter)
                }
                val weight = orderListItem.totalWeightLabel
                if (!weight.isNullOrBlank()) {
                    // The separator is added only when text already precedes it, so blank parts
                    // leave no stray dot. For example, matter "Boxes", a blank weight and note
                    // "Fragile" give "Boxes. Fragile".
                    if (spannableBuilder.isNotEmpty()) {
                        spannableBuilder.append(". ")
                    }
                    spannableBuilder.append(weight)
                }
                val matterNote = orderListItem.matterNote
                if (!matterNote.isNullOrBlank()) {
                    if (spannableBuilder.isNotEmpty()) {
                        spannableBuilder.append(". ")
                    }
                    spannableBuilder.append(matterNote)
                }
                spannableBuilder
            }
            is OrderBatch -> {
                val spannableBuilder = SpannableStringBuilder()
                // Null or blank matters are dropped and duplicates removed before joining. limit =
                // 3 keeps the first three and adds joinToString's default "..." marker, so A, B,
                // C, D gives "A, B, C, ...".
                val matterString =
                    orderListItem.orders.mapNotNull { it.matter.takeUnless { it.isNullOrBlank() } }
                        .distinct()
                        .joinToString(", ", limit = 3)
                spannableBuilder.append(matterString)

                // A null, zero or negative weight is left out entirely. A positive value is
                // inserted into the weight template through its toString form.
                val weight = orderListItem.weight?.takeIf { it > 0 }
                if (weight != null) {
                    if (spannableBuilder.isNotEmpty()) {
                        spannableBuilder.append(". ")
                    }
                    spannableBuilder.append(
                        strings.formatWithMap(
                            StringResourceIds.weightTemplate,
                            mapOf(
                                "weight" to weight.toString()
                            )
                        )
                    )
                }
                spannableBuilder
            }
            else -> {
                throw IllegalStateException("Unknown list item type: ${orderListItem.javaClass.simpleName}")
            }
        }
    )
}

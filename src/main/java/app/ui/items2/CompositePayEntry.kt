/*
 * Value holding a color int, a title and an already formatted amount string.
 */
package app.ui.items2

data class CompositePayEntry(
    val color: Int,
    val title:String,
    val amountString :String
)

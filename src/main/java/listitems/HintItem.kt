/*
 * List row holding text, a color value and a hint that defaults to empty.
 */
package listitems

import ru.mibetec.base.ui.adapter.ListItem

class HintItem(val text: String, val textColor: Int, val hint: String = "") : ListItem()

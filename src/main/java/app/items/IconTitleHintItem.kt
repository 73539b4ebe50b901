/*
 * List entry pairing a drawable resource icon with main and hint texts.
 */
package app.items

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.ListItem

class IconTitleHintItem(
    @DrawableRes val iconRes: Int,
    val main: String,
    val hint: String
) : ListItem()

/*
 * List entry pairing a drawable resource icon with a single main text.
 */
package app.items

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.ListItem

class IconTitleItem(
    @DrawableRes val iconRes: Int,
    val main: String
) : ListItem()

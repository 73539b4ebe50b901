/*
 * Plain text list item, with a second constructor that fills the early-term template with a minute
 * count.
 */
package app.ui.items

import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem

class TextItem(val text: CharSequence) : ListItem() {

    constructor(
        earlyTermMinutes: Int,
        strings: Strings
    ) : this(text = (strings.formatString(StringResourceIds.earlyTermTemplate, earlyTermMinutes)))
}

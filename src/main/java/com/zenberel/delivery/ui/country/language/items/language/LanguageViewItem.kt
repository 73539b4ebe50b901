/*
 * List row for one language, holding its display title and selection flag.
 */
package com.zenberel.delivery.ui.country.language.items.language

import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.adapter.ListItem

class LanguageViewItem(
    val title: String,
    val selected: Boolean,
    val language: Language
) : ListItem()

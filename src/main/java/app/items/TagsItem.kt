/*
 * Data-class list entry holding a title and a list of tags of any type.
 */
package app.items

import ru.mibetec.base.ui.adapter.ListItem

data class TagsItem<T>(val title: String, val tags: List<T>) : ListItem()

/*
 * List entry holding the text shown by the message delegate.
 */
package ru.mibetec.base.ui.adapter.items.message

import ru.mibetec.base.ui.adapter.ListItem

class MessageItem(val message: CharSequence) : ListItem()

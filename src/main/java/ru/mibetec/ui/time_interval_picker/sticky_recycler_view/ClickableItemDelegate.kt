/*
 * Adapter holding a single delegate that renders AdapterItem rows with clicks.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import ru.mibetec.base.ui.adapter.DelegatingAdapter

class ClickableItemDelegate(onClickListener: (Any) -> Unit) : DelegatingAdapter(itemAdapterDelegate(onClickListener))

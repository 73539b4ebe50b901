@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.test_utils.api_url.view_holder

import android.view.LayoutInflater
import items.ApiUrlItem
import com.zenberel.delivery.databinding.ImageTextBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

/**
 * The casts to ApiUrlItem below rely on the second lambda accepting only ApiUrlItem instances.
 */
fun apiUrlAdapterDelegate(onApiUrlClicked: (ApiUrlItem) -> Unit): AdapterDelegate<List<ListItem>> {
    return DslViewBindingListAdapterDelegate<ApiUrlItem, ListItem, ImageTextBinding>(
        // inflates the item binding
        { inflater, parent ->
            ImageTextBinding.inflate(inflater, parent, false)
        },
        // handles only api url items
        { item, _, _ ->
            item is ApiUrlItem
        },
        // binding is the binding, item the current item, bind() registers the bind block
        {
            binding.apply {
                // The listener is set once but calls item at click time, so it reports the item
                // bound at that moment rather than the first one.
                root.setOnClickListener {
                    onApiUrlClicked(item)
                }
            }
            bind {
                binding.apply {
                    subtitle.text = item.domain
                    title.text = item.name
                    checkmark.setVisibleOrGone(item.isSelected)
                }
            }
        },
        // provides the layout inflater for the parent
        { parent ->
            LayoutInflater.from(
                parent.context
            )
        }
    )
}

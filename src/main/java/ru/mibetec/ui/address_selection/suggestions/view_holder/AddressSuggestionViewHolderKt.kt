/*
 * Builds a list adapter delegate that shows each SuggestionItem as a row with a title and an
 * optional subtitle, and forwards taps to a callback; the file-level suppression lets it reach
 * library members that are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ru.mibetec.ui.address_selection.suggestions.view_holder

import android.view.LayoutInflater
import android.view.View
import databinding.AddressSuggestionBinding
import suggestion.SuggestionItem
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

internal fun addressSuggestionAdapterDelegate(
    onAddressSuggestionClicked: (SuggestionItem) -> Unit
): AdapterDelegate<List<ListItem>> {
    return DslViewBindingListAdapterDelegate<SuggestionItem, ListItem, AddressSuggestionBinding>(
        { layoutInflater, rootParent ->
            AddressSuggestionBinding.inflate(layoutInflater, rootParent, false)
        },
        { item, _, _ ->
            item is SuggestionItem
        },
        {
            // Runs once per view holder, so each row gets one listener that reads whichever item
            // is bound at click time.
            val adapterDelegate = this
            adapterDelegate.binding.root.setOnClickListener(
                AddressSuggestionClickListener(onAddressSuggestionClicked, adapterDelegate)
            )
            adapterDelegate.bind {
                adapterDelegate.binding.title.text = adapterDelegate.item.title
                // A null, empty or whitespace-only subtitle hides the view; the else branch
                // restores VISIBLE because recycled rows keep their last visibility.
                if (adapterDelegate.item.subtitle.isNullOrBlank()) {
                    adapterDelegate.binding.subtitle.visibility = View.GONE
                } else {
                    adapterDelegate.binding.subtitle.visibility = View.VISIBLE
                    adapterDelegate.binding.subtitle.text = adapterDelegate.item.subtitle
                }
            }
        }
    ) { viewGroup ->
        LayoutInflater.from(viewGroup.context)
    }
}

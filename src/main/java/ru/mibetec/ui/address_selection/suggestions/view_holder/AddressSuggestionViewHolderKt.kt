package ru.mibetec.ui.address_selection.suggestions.view_holder

import android.view.LayoutInflater
import android.view.View
import databinding.AddressSuggestionBinding
import suggestion.SuggestionItem
import wb.c_2
import xb.b_2

/**
 * Builds the delegate that binds SuggestionItem entries of a mixed List<Any> to the address
 * suggestion layout; clicks go to onAddressSuggestionClicked.
 */
internal fun addressSuggestionAdapterDelegate(
    onAddressSuggestionClicked: (SuggestionItem) -> Unit
): c_2<List<Any>> {
    return b_2<SuggestionItem, AddressSuggestionBinding, List<Any>>(
        { layoutInflater, rootParent ->
            AddressSuggestionBinding.inflate(layoutInflater, rootParent, false)
        },
        { item, _, _ ->
            item is SuggestionItem
        },
        { adapterDelegate ->
            adapterDelegate.c().root.setOnClickListener(
                AddressSuggestionClickListener(onAddressSuggestionClicked, adapterDelegate)
            )
            adapterDelegate.b {
                adapterDelegate.c().title.text = adapterDelegate.e().title
                // A null or blank subtitle hides the view; otherwise VISIBLE is set explicitly so
                // a previously hidden subtitle shows again.
                if (adapterDelegate.e().subtitle.isNullOrBlank()) {
                    adapterDelegate.c().subtitle.visibility = View.GONE
                } else {
                    adapterDelegate.c().subtitle.visibility = View.VISIBLE
                    adapterDelegate.c().subtitle.text = adapterDelegate.e().subtitle
                }
            }
        }
    ) { viewGroup ->
        LayoutInflater.from(viewGroup.context)
    }
}

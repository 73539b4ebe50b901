package adapters

import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.ui.address_selection.suggestions.view_holder.addressSuggestionAdapterDelegate
import suggestion.SuggestionItem

/**
 * The list of address suggestions; a tap on a row hands its item to onSuggestionClicked.
 */
class SuggestionsAdapter(onSuggestionClicked: (SuggestionItem) -> Unit) :
    DelegatingAdapter(addressSuggestionAdapterDelegate(onSuggestionClicked))

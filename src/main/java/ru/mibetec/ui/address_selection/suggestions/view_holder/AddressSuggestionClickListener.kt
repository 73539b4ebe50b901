/*
 * Click listener for an address suggestion row; on each click it reads the item currently bound to
 * the view holder and passes it to the supplied callback.
 */
package ru.mibetec.ui.address_selection.suggestions.view_holder

import android.view.View
import databinding.AddressSuggestionBinding
import suggestion.SuggestionItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class AddressSuggestionClickListener(
    private val onAddressSuggestionClicked: (SuggestionItem) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<SuggestionItem, AddressSuggestionBinding>
) : View.OnClickListener {

    override fun onClick(v: View) {
        onAddressSuggestionClicked.invoke(binding.item)
    }
}

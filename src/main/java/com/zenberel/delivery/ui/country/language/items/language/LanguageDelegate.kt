/*
 * Builds a list adapter delegate that shows each LanguageViewItem as an image card, using the
 * card's image to mark the selected language.
 */
package com.zenberel.delivery.ui.country.language.items.language

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.binding.ImageCardBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ListItem

/**
 * The click listener is set once per view holder and reads item at click time, so it reports the
 * item currently bound there.
 */
fun languageDelegate(onLanguageClicked: (LanguageViewItem) -> Unit): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<LanguageViewItem, ListItem, ImageCardBinding>(
        { layoutInflater, root -> ImageCardBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LanguageViewItem },
        block = {
            binding.container.setOnClickListener { onLanguageClicked(item) }

            bind {
                binding.titleText.text = item.title
                // The image is shown only for the selected row and hidden for the others.
                binding.imageView.isVisible = item.selected
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}

package com.zenberel.delivery.ui.country.language.items.language

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.binding.ImageCardBinding
import adapterdelegates.AdapterDelegate
import adapterdsl.AdapterDelegateImpl

/**
 * Builds rows for LanguageViewItem; a click passes the row's bound item to onLanguageClicked.
 */
fun languageDelegate(onLanguageClicked: (LanguageViewItem) -> Unit): AdapterDelegate<List<Any>> {
    return AdapterDelegateImpl<LanguageViewItem, Any, ImageCardBinding>(
        { layoutInflater, root -> ImageCardBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LanguageViewItem },
        {
            binding.container.setOnClickListener { onLanguageClicked(item) }

            bind {
                binding.titleText.text = item.title
                // The image is visible only on the selected row.
                binding.imageView.isVisible = item.selected
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
}

/*
 * Builds a list adapter delegate that shows a TaxReturnFileItem as an icon-and-text row and
 * reports taps through onClick. The DSL delegate takes, in order, the binding inflater, the type
 * check that selects this delegate, the view holder setup block, and the LayoutInflater factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy

import ru.mibetec.base.ui.adapter.ListItem as AdapterItem
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import app.ui.binding.ImageTextBinding3 as IconTextBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.res.DrawableIds

fun taxReturnFileAdapterDelegate(
    onClick: (item: TaxReturnFileItem) -> Unit
): AdapterDelegate<List<AdapterItem>> = DslViewBindingListAdapterDelegate<TaxReturnFileItem, AdapterItem, IconTextBinding>(
    { inflater, parent -> IconTextBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is TaxReturnFileItem },
    {
        // Set once per view holder; item is read at tap time, so the callback receives whichever
        // item is bound at that moment.
        binding.root.setOnClickListener { onClick(item) }
        bind {
            binding.labelText.text = item.title
            // The icon alone shows upload state.
            val iconId = if (item.isUploaded) DrawableIds.iconUploaded else DrawableIds.iconNotUploaded
            binding.iconView.setImageResource(iconId)
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)

/*
 * Five adapter delegates, one for each item type of the details list; each one inflates its own
 * row binding and sets that row's views from the item on every bind. None of them sets a click
 * listener, so every row only displays data. The titled-text and tags rows share TwoTextRowBinding
 * but are chosen by item type, so both kinds can appear in the same list.
 */
package com.zenberel.delivery.ui.timeslots.details.viewholders

import app.items.DescriptionItem
import app.items.IconTitleHintItem
import app.items.IconTitleItem
import app.items.TagsItem
import app.items.TitleBodyItem
import app.ui.binding.ButtonCardBinding
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.TextRowBinding
import app.ui.binding.TwoTextRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.model.timeslots.local.Tag
import ru.mibetec.base.ui.adapter.ListItem

/**
 * The rows of the timeslot details list: the courier's note, an icon with a text (and its hint),
 * a titled text and the slot's tags.
 */
fun descriptionAdapterDelegate() =
    adapterDelegateViewBinding<DescriptionItem, ListItem, TextRowBinding>(
        { inflater, parent -> TextRowBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.label.text = item.description
        }
    }

/**
 * Shows an IconTitleItem as an icon next to one line of text.
 */
fun singleLabelAdapterDelegate() =
    adapterDelegateViewBinding<IconTitleItem, ListItem, ImageTextRowBinding>(
        { inflater, parent -> ImageTextRowBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.imageView.setImageResource(item.iconRes)
            binding.textView.text = item.main
        }
    }

/**
 * Shows an IconTitleHintItem in a button-styled card, with the hint as the card's subtitle.
 */
fun doubleLabelAdapterDelegate() =
    adapterDelegateViewBinding<IconTitleHintItem, ListItem, ButtonCardBinding>(
        { inflater, parent -> ButtonCardBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.icon.setImageResource(item.iconRes)
            binding.title.text = item.main
            binding.subtitle.text = item.hint
        }
    }

/**
 * Shows a TitleBodyItem as two texts, the title on the first line and the body on the second.
 */
fun titledLabelAdapterDelegate() =
    adapterDelegateViewBinding<TitleBodyItem, ListItem, TwoTextRowBinding>(
        { inflater, parent -> TwoTextRowBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.firstText.text = item.title
            binding.secondText.text = item.body
        }
    }

/**
 * The star projection lets TagsItem of any element type use this one delegate.
 */
fun tagsAdapterDelegate() =
    adapterDelegateViewBinding<TagsItem<*>, ListItem, TwoTextRowBinding>(
        { inflater, parent -> TwoTextRowBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.firstText.text = item.title
            // The tags are joined with the default ", " separator, and a Tag shows its name while
            // any other element shows its toString(); a Tag named Night followed by the string x
            // gives "Night, x".
            binding.secondText.text = item.tags.joinToString { (it as? Tag)?.name ?: it.toString() }
        }
    }

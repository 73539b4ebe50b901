/*
 * Builds the list delegate that shows a FileRequisiteItem as a captioned status icon with a
 * progress indicator, and passes taps to the caller. The click listener is set once per created
 * view, but it reads `item` at tap time, so it always reports the item currently bound.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import app.res.DrawableIds
import app.ui.binding.ImageProgressBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.ui.adapter.ListItem

fun fileRequisiteAdapterDelegate(
    onClick: (FileRequisiteItem) -> Unit
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<FileRequisiteItem, ListItem, ImageProgressBinding>(
    { inflater, parent -> ImageProgressBinding.inflate(inflater, parent, false) }
) {
    binding.root.setOnClickListener { onClick(item) }
    bind {
        binding.caption.text = item.text
        // The when has no else branch because Status is sealed, so adding a state fails
        // compilation here until it is mapped.
        val imageRes = when (item.status) {
            is FileRequisiteItem.Status.Verified -> DrawableIds.iconVerified
            is FileRequisiteItem.Status.Empty -> DrawableIds.iconEmpty
            is FileRequisiteItem.Status.Error -> DrawableIds.iconError
            is FileRequisiteItem.Status.Loading -> 0
        }
        binding.image.setImageResource(imageRes)
        binding.progress.setVisibleOrInvisible(item.status is FileRequisiteItem.Status.Loading)
    }
}

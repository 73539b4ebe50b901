/*
 * Builds an adapter delegate that shows a CaptionItem as a titled note block. The checked flag
 * drives the activated state, and the note is rendered as HTML. The footer text goes through
 * setTextOrHide and gets link movement.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import ru.mibetec.base.ui.adapter.ListItem
import app.ui.binding.LinkableTextBinding2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import listitems.CaptionItem
import ru.mibetec.base.utils.enableLinkMovement
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setTextOrHide

fun addressNotesAdapterDelegate(

) = adapterDelegateViewBinding<CaptionItem, ListItem, LinkableTextBinding2>({ inflater, parent -> LinkableTextBinding2.inflate(inflater, parent, false) }) {
    bind {
        binding.contentLayout.isActivated = item.checked
        binding.titleText.text = item.caption

        with(binding.linkText) {
            setHtmlText(item.note)

            tag = item.tag
        }

        with(binding.footerText) {
            setTextOrHide(item.text)
            enableLinkMovement()
            // The footer gets its own tag, taken from invisibleMileInstructionsTag, separate from
            // the note's tag.
            tag = item.invisibleMileInstructionsTag
        }
    }
}

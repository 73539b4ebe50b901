package com.zenberel.delivery.ui.orders.detail.delegates

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import app.order.diff.CodViewItem
import app.ui.binding.OrderInfoMoneyBlockBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.analytics.events.CardCheckInEvents

/**
 * The cash on delivery block: header with its state, the description, the instructions one per
 * line, and the video instruction button, which hands its name and link to onInstructionPressed.
 */
fun codAdapterDelegate(
    profileSettingsProvider: ProfileSettingsProvider,
    onInstructionPressed: (name: CardCheckInEvents.Name, link: String) -> Unit
) = newAdapterDelegate<CodViewItem, OrderInfoMoneyBlockBinding>(OrderInfoMoneyBlockBinding::inflate) {
    // Set once per holder; item is read at click time. The button is shown only with a video.
    binding.instructionButton.setOnClickListener {
        item.youTubeButton?.let { onInstructionPressed(it.name, it.url) }
    }
    bind {
        binding.sectionHeader.setHeaderText(item.header)
        binding.sectionHeader.setCheckState(item.state)
        binding.descriptionText.text = item.description
        binding.linesContainer.setVisibleOrGone(false)
        binding.hintText.setTextOrHide(item.instructions.joinToString("\n") { it.text }.ifEmpty { null })
        binding.instructionButton.text = item.youTubeButton?.text
        binding.instructionButton.setVisibleOrGone(item.youTubeButton != null)
    }
}

/*
 * Builds an adapter delegate for FrameImageBinding2 views. Its type check turns down every item,
 * so an adapter that registers it never gives it a position to inflate or bind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.detail.delegates.address

import ru.mibetec.base.ui.adapter.ListItem
import android.view.LayoutInflater
import app.ui.binding.FrameImageBinding2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

/**
 * The item type is ListItem itself, not a subtype, and the factory takes no callback. This differs
 * from the contact and icon-text delegates.
 */
fun createMeetingAdapterDelegate(): AdapterDelegate<List<ListItem>> =
        DslViewBindingListAdapterDelegate<ListItem, ListItem, FrameImageBinding2>(
                { inflater, parent ->
                    FrameImageBinding2.inflate(inflater, parent, false)
                },
                // Matches no item, so the bind block below is never reached
                { _, _, _ -> false },
                {
                    bind {
                        binding.root
                        java.util.Objects.requireNonNull(item)
                        throw NullPointerException()
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
        )

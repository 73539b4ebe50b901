/*
 * Builds a list delegate that shows an onboarding item's title as warning text and passes taps to
 * the given callback.
 */
package com.zenberel.delivery.ui.adapters.items.onboarding

import app.ui.binding.LinearImageTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ListItem

fun onboardingAdapterDelegate(onOnboardingItemClicked: () -> Unit) =
    adapterDelegateViewBinding<OnboardingItem, ListItem, LinearImageTextBinding>(
        { layoutInflater, root ->
            LinearImageTextBinding.inflate(layoutInflater, root, false)
        },
    ) {

        // This block runs once per created view holder, so the listener does not depend on the
        // bound item and each tap calls the same callback.
        binding.iconTextBlockView.setOnClickListener {
            onOnboardingItemClicked.invoke()
        }

        bind {
            binding.warningText.text = item.title
        }
    }

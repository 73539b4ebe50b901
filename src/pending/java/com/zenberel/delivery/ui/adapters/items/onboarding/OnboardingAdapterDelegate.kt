package com.zenberel.delivery.ui.adapters.items.onboarding

import app.ui.binding.LinearImageTextBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun onboardingAdapterDelegate(onOnboardingItemClicked: () -> Unit) =
    newAdapterDelegate<OnboardingItem, Any, LinearImageTextBinding>(
        { layoutInflater, root ->
            LinearImageTextBinding.inflate(layoutInflater, root, false)
        },
    ) {

        // The callback takes no arguments, so every onboarding row triggers the same action
        // whatever its item.
        binding.layout.setOnClickListener {
            onOnboardingItemClicked.invoke()
        }

        bind {
            binding.text.text = item.title
        }
    }

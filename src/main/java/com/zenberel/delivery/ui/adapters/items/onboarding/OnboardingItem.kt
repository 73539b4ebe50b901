/*
 * Carries an onboarding row's display title together with a private onboarding value.
 */
package com.zenberel.delivery.ui.adapters.items.onboarding

import com.zenberel.delivery.model.onboarding.local.Onboarding
import ru.mibetec.base.ui.adapter.ListItem

class OnboardingItem(val title: CharSequence, private val onboarding: Onboarding) : ListItem()

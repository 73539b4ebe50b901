/*
 * Maps a link string to an action: the exact keys "time_slots" and "available_orders" give their
 * singleton actions, links with one of four web or market prefixes become ActionView, and anything
 * else is UnknownAction.
 */
package com.zenberel.delivery.model.onboarding.local

sealed class OnboardingLinkAction {

    data class ActionView(val url: String) : OnboardingLinkAction()

    object TimeSlotsAction : OnboardingLinkAction()

    object AvailableOrdersAction : OnboardingLinkAction()

    object UnknownAction : OnboardingLinkAction()

    companion object {
        fun fromLink(link: String) = when (link) {
            "time_slots" -> TimeSlotsAction
            "available_orders" -> AvailableOrdersAction
            else -> when {
                link.startsWith("https://") ||
                        link.startsWith("http://") ||
                        link.startsWith("www.") ||
                        link.startsWith("market://") -> ActionView(link)
                else -> UnknownAction
            }
        }
    }

}

/*
 * Defines the navigation destinations of the main screen, each carrying a link string. fromLink
 * turns an incoming link into a destination, and fromTab gives a tab's starting destination. The
 * nested interfaces only group objects by name; the objects inside them still extend MainPath
 * directly.
 */
package com.zenberel.delivery.ui.main

import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.timeslots.TimeslotsPath

sealed class MainPath(
    val link: String
) {

    interface Orders {

        object Root : MainPath("orders")

        object Active : MainPath("orders/active")

        object Completed : MainPath("orders/completed")

        interface Available {
            object Map : MainPath("orders/available/map")
            object List : MainPath("orders/available")
        }
    }

    object TaxiModeHome : MainPath("home")

    object ContractRoute : MainPath("route")

    object Notifications : MainPath("notifications")

    object Root: MainPath("")

    object Chat : MainPath("chat")

    class Timeslots(val timeslotsPath: TimeslotsPath) : MainPath(timeslotsPath.link)

    class Profile(val profilePath: ProfilePath) : MainPath(profilePath.link)


    companion object {

        /**
         * Matches on a substring anywhere in the stripped link and passes that whole link to
         * ProfilePath.fromLink.
         */
        private fun linkToProfile(encodedLink: String): Profile? =
            if (encodedLink.contains("profile")) {
                Profile(ProfilePath.fromLink(encodedLink))
            } else {
                null
            }
        private fun linkToTimeslots(encodedLink: String): Timeslots? =
            if (encodedLink.contains("timeslot") || encodedLink.contains("contract")) {
                Timeslots(TimeslotsPath.fromLink(encodedLink))
            } else {
                null
            }

        /**
         * Null or blank gives Root. Otherwise everything up to "courier-app-links" is dropped and
         * slashes are trimmed. For example, "x/courier-app-links/orders/active/" becomes
         * "orders/active", which matches Active. Exact matches against object links win first; the
         * parameterised classes have no objectInstance and are skipped there. Then profile is
         * tried before timeslots, and Root is the fallback.
         */
        fun fromLink(link: String?): MainPath =
            when {

                link.isNullOrBlank() -> Root

                else -> {
                    val processedLink = link.substringAfter("courier-app-links").trim('/')
                    // Singleton paths first, then parameterised profile and timeslot paths
                    MainPath::class.sealedSubclasses.find {
                        it.objectInstance?.link == processedLink
                    }?.objectInstance ?: linkToProfile(processedLink) ?: linkToTimeslots(processedLink) ?: Root
                }
            }

        /**
         * The when is exhaustive, so a new MainTab fails to compile until it gets a branch. TAKING
         * and TAXI_MODE_ORDERS share Orders.Root.
         */
        fun fromTab(tab: MainTab): MainPath =
            when (tab) {
                MainTab.TAKING -> Orders.Root

                MainTab.CONTRACT_ROUTE -> ContractRoute

                MainTab.TAXI_MODE_HOME -> TaxiModeHome

                MainTab.TAXI_MODE_ORDERS -> Orders.Root
                MainTab.PROFILE -> Profile(ProfilePath.Root)
                MainTab.TIMESLOTS -> Timeslots(TimeslotsPath.Root)
            }
    }
}

/*
 * Maps profile deep links to screen destinations, each carrying its link path. fromLink cuts
 * everything up to the courier-app-links marker and trims slashes, then tries singleton subclasses
 * by exact link, wallet prefixes and the settings block pattern in turn, falling back to Root.
 */
package com.zenberel.delivery.ui.profile

import com.zenberel.delivery.ui.profile.wallet.WalletPath

sealed class ProfilePath(val link: String) {

    object Root : ProfilePath("profile")

    object Selfie : ProfilePath("profile/selfie")

    object QuarantineId : ProfilePath("profile/id")

    object Statistics : ProfilePath("profile/statistics")

    class Wallet(val walletPath: WalletPath) : ProfilePath(walletPath.link)

    object SelfEmployed : ProfilePath("profile/self-employed")

    object Notifications : ProfilePath("profile/notifications")

    object PromoCodes : ProfilePath("profile/promo")

    sealed interface Settings {

        object Root : ProfilePath("profile/settings")

        object AddVehicle : ProfilePath(ProfilePath.Settings.Block.VEHICLES.link + "/add")

        data class Block(val tag: String) : ProfilePath("profile/settings/$tag") {
            companion object {

                /**
                 * Matches one segment with no slash or plus; matchEntire needs the whole link to
                 * fit, so profile/settings/vehicles/add fails here and is found by the object
                 * lookup.
                 */
                val regex = "profile/settings/([^/+]+)".toRegex()

                val SBERBANK = Block("sberbank_cod")
                val BANK_CARD = Block("bank_card")
                val BANK_DETAILS = Block("bank_details")
                val VEHICLES = Block("vehicles")
            }
        }
    }

    companion object {

        fun fromLink(link: String?): ProfilePath {
            if (link.isNullOrBlank()) return Root

            val strippedLink = link.substringAfter("courier-app-links").trim('/')

            // For .../courier-app-links/profile/settings/bank_card/ the stripped link is
            // profile/settings/bank_card; no object or wallet prefix matches, so the regex gives
            // Block("bank_card"), equal to BANK_CARD as a data class.
            return ProfilePath::class.sealedSubclasses.mapNotNull { it.objectInstance }
                .firstOrNull { it.link == strippedLink }
                ?: linkToWallet(strippedLink)
                ?: linkToBlockPath(strippedLink)
                ?: Root
        }

        private fun linkToBlockPath(strippedLink: String): Settings.Block? {
            val match = Settings.Block.regex.matchEntire(strippedLink)
            if (match?.groupValues?.firstOrNull() != null) {
                return Settings.Block(match.groupValues[1])
            }
            return null
        }

        private fun linkToWallet(strippedLink: String): Wallet? {
            if (strippedLink.startsWith("profile/wallet") || strippedLink.startsWith("wallet")) {
                return Wallet(walletPath = WalletPath.fromLink(strippedLink))
            }
            return null
        }
    }
}

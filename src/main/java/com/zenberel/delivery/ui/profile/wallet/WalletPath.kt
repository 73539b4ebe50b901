/*
 * Maps an incoming link string to one of the fixed wallet destinations, each an object holding its
 * path relative to the link base.
 */
package com.zenberel.delivery.ui.profile.wallet

sealed class WalletPath(val link: String) {

    companion object {
        fun fromLink(link: String?): WalletPath {
            if (link.isNullOrBlank()) {
                return Root
            }
            // Example: '.../courier-app-links/profile/wallet/withdraw/' becomes
            // 'profile/wallet/withdraw' and matches Withdraw. Without the marker, the whole
            // trimmed string is compared, and any unmatched path falls back to Root.
            val stringAfterBase = link.substringAfter("courier-app-links").trim('/')
            return WalletPath::class.sealedSubclasses.mapNotNull { it.objectInstance }
                .firstOrNull { it.link == stringAfterBase } ?: Root
        }
    }

    object Root : WalletPath("profile/wallet")
    object TopUp : WalletPath("profile/wallet/top-up")
    object Transactions : WalletPath("profile/wallet/transactions")
    object Vacs : WalletPath("profile/wallet/vacs")
    object PridaRo : WalletPath("profile/wallet/payout-history")
    object Withdraw : WalletPath("profile/wallet/withdraw")
}

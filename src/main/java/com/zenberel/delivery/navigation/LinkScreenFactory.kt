/*
 * Turns a URL into a navigation destination. Wallet links under the profile path open a native
 * wallet flow, and every other link becomes an activity screen that fires a VIEW intent. Relative
 * links are made absolute against a host assembled from build info, the scheme is forced to https,
 * and links under the app-links path are kept inside this app's own package.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import buildinfo.AppBuildInfo
import wallet.WalletFlowScreen

class LinkScreenFactory(
    private val context: Context,
) : links.LinkScreenFactory {

    /**
     * Only a MainPath.Profile carrying ProfilePath.Wallet leads to a native screen; any other
     * parse result, including other profile paths, falls back to the web shortcut.
     */
    override fun createLinkScreen(url: String): Screen =
        when (val main = MainPath.fromLink(url)) {
            is MainPath.Profile -> when (val p = main.profilePath) {
                is ProfilePath.Wallet -> WalletFlowScreen(p.walletPath)
                else -> createWebShortcutScreen(url)
            }
            else -> createWebShortcutScreen(url)
        }

    private fun createWebShortcutScreen(url: String): Screen {
        val baseUrl = "https://${AppBuildInfo.hostPrefix()}${AppBuildInfo.hostSuffix()}"

        // Relative links are resolved against the base address, under /courier-app-links unless already there
        var finalLink = url
        if (finalLink.startsWith("/")) {
            finalLink = if (isAppLink(finalLink)) {
                baseUrl + finalLink
            } else {
                baseUrl + "/courier-app-links" + finalLink
            }
        }

        val uri = Uri.parse(finalLink).buildUpon()
            .scheme("https")
            .build()

        val intent = Intent(Intent.ACTION_VIEW, uri)
            .putExtra(
                "com.android.browser.application_id",
                context.packageName
            )

        // This check runs on the already prefixed link, so a relative "/orders/5" becomes base +
        // "/courier-app-links/orders/5" and is also restricted to this app.
        if (isAppLink(finalLink)) {
            intent.setPackage(context.packageName)
        }

        // The intent is built once above, and the lambda returns that same instance whenever
        // Cicerone asks for it.
        return ActivityScreen {
            intent
        }
    }

    private fun isAppLink(link: String): Boolean = link.contains("/courier-app-links/")
}

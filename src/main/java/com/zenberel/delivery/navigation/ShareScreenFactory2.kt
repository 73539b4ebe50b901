/*
 * Handles bonus requests. Bonus URLs go through the injected LinkScreenFactory, and finished
 * bonuses open the system share chooser with the message as plain text.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesRequests
import links.LinkScreenFactory

class ShareScreenFactory2(
    private val linkScreenFactory: LinkScreenFactory
): BonusesRequests {
    override fun requestBonuses(url: String): Screen =linkScreenFactory.createLinkScreen(url)

    override fun requestFinishedBonuses(messageToShare: String): Screen = ActivityScreen { context: Context ->
        createShareIntent(
            messageToShare,
            context
        )
    }

    /**
     * ACTION_SEND with EXTRA_TEXT and type text/plain lets any app that accepts text receive the
     * message. createChooser with a null title shows the system's default chooser title.
     */
    private fun createShareIntent(messageToShare: String, context: Context): Intent {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageToShare)
        sendIntent.type = "text/plain"
        return Intent.createChooser(sendIntent,null)
    }
}

/*
 * Navigation screen that opens the help activity by delegating to its companion createIntent, so
 * analytics tracking and extras stay identical to a direct start.
 */
package com.zenberel.delivery.ui.help

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.help.local.HelpType
import com.github.terrakok.cicerone.androidx.ActivityScreen
import ru.mibetec.model.analytics.events.HelpEvents

class HelpScreen(
    private val source: HelpEvents.Source,
    private val type: HelpType = HelpType.DEFAULT,
) : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        return HelpActivity.createIntent(context, source, type)
    }
}

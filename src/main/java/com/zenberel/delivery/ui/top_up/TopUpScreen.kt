/*
 * Picks where a top-up request opens. If native top-up is available and enabled, it opens
 * TopUpBalanceActivity. Otherwise it falls back to a web page whose URL comes from the server
 * config, using error title and button strings. If neither is possible, building the intent fails.
 */
package com.zenberel.delivery.ui.top_up

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.top_up.TopUpService
import com.zenberel.delivery.ui.web_view.WebViewActivity
import com.github.terrakok.cicerone.androidx.ActivityScreen
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.analytics.events.TopUpEvents.Source
import ru.mibetec.model.appconfig.AppConfigRepository

class TopUpScreen(
    private val source: Source,
    private val appConfigProvider: AppConfigRepository,
    private val topUpBalanceProvider: TopUpService,
    private val strings: Strings,
) : ActivityScreen {
    /**
     * Throws IllegalStateException when native top-up is off and no non-blank instructions URL is
     * configured, so callers must only navigate here when one of the two exists.
     */
    override fun createIntent(context: Context): Intent {
        val topUpUrlStr = appConfigProvider.serverAppConfigStore.balanceTopUpInstructionsUrl
        // Blank or whitespace-only URLs count as missing, so a config value of " " falls through
        // to the exception instead of opening an empty page.
        val topUpUrl = if (topUpUrlStr.isNullOrBlank()) null else topUpUrlStr
        // Native top-up screen when available, otherwise the configured top-up web page
        val intent = when {
            // Branch order matters: the native screen wins whenever both flags are true, even if a
            // URL is also configured.
            topUpBalanceProvider.isTopUpAvailable &&
                appConfigProvider.clientAppConfigStore.isTopUpEnabled ->
                TopUpBalanceActivity.createIntent(context, source)

            topUpUrl != null ->
                WebViewActivity.createIntent(
                    context,
                    topUpUrl,
                    strings.getString(StringResourceIds.errorTitle),
                    strings.getString(StringResourceIds.errorButton),
                )

            else -> throw IllegalStateException("Top up is not available")
        }
        return intent
    }
}

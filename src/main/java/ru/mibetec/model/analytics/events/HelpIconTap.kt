/*
 * Analytics event for a help icon tap, recording its HelpEvents source.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class HelpIconTap(
    @AnalyticsParam("source")
    val source: HelpEvents.Source
): Event("help_icon_tap")

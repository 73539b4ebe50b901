/*
 * Analytics event for tapping a help section, identified only by its title.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class HelpSectionTap(
    @AnalyticsParam("title")
    val title: String
): Event("help_section_tap")

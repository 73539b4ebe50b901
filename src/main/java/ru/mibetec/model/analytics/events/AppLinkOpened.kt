/*
 * Reports an app opened through a link, sending the link under the "link" key to Firebase,
 * Facebook and Adjust.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class AppLinkOpened(
    @AnalyticsParam("link") val link: String
) : Event(
    name = "app_link_opened",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST
    )
)

package ru.mibetec.model.location.filters

import android.location.Location
import org.joda.time.Duration
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.LocationAgeChecker

/**
 * The locators' filter: a fix counts only while it is no older than the given age. BaseLocator
 * has already replaced a fix time more than a minute off the clock with the current time.
 */
class DefaultFilter(
    private val appConfigProvider: AppConfigRepository,
    private val courierActivityProvider: CourierActivityProvider
) : LocationAgeChecker {

    override fun isFresh(location: Location, maxAge: Duration): Boolean {
        return System.currentTimeMillis() - location.time <= maxAge.millis
    }
}

/*
 * Decides from the client app config and the clock whether New Year mode is active and how long
 * until it next switches, and swaps the launcher activity alias to match. getHoliday and
 * getDuration both go through isHolidayActive, which reads the configured start and end month and
 * day on every call. setHoliday enables one alias and then disables every other alias in
 * holidayComponents through the PackageManager. It does nothing unless this is a debug build or
 * the current country is TR.
 */
package com.zenberel.delivery.model.holiday

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.clock.Clock
import buildinfo.AppBuildInfo
import org.joda.time.Duration
import org.joda.time.LocalDate
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.appconfig.AppConfigRepository

class DefaultHolidayProvider(
    private val countryProvider: CountryStore,
    private val appConfigProvider: AppConfigRepository,
    private val clock: Clock,
    private val context: Context,
) : HolidayProvider {
    override fun getHoliday(): Holiday? = if (isHolidayActive()) Holiday.NEW_YEAR else null

    /**
     * Returns the time from now until the next switch. While the mode is active it measures to the
     * start of the end day; otherwise it measures to the start of the start day. A date that is
     * already past this year moves to next year. Example: with start 15 Dec, end 10 Jan and today
     * 20 Dec, the mode is active. The end date of 10 Jan this year is before today, so the target
     * becomes 10 Jan next year.
     */
    override fun getDuration(): Duration? {
        val appConfig = appConfigProvider.clientAppConfigStore
        if (!appConfig.isNewYearModeEnabled) return null

        val now = clock.now()
        val nowDate = clock.today()

        val targetDate = if (isHolidayActive()) {
            LocalDate(nowDate.year, appConfig.newYearModeEndMonth, appConfig.newYearModeEndDay).let {
                if (it.isBefore(nowDate)) it.plusYears(1) else it
            }
        } else {
            LocalDate(nowDate.year, appConfig.newYearModeStartMonth, appConfig.newYearModeStartDay).let {
                if (it.isBefore(nowDate)) it.plusYears(1) else it
            }
        }
        return Duration(now, targetDate.toDateTimeAtStartOfDay(now.zone))
    }

    override fun setHoliday(holiday: Holiday?) {
        if (!AppBuildInfo.isDebugBuild() &&
            countryProvider.currentCountry != Country.TR) return

        // A null holiday falls back to the default alias. The chosen alias is enabled before the
        // others are disabled, so there is no moment when every alias is disabled.
        val activeComponentName = holiday?.let { componentNameFor(it) }
            ?: MAIN_LAUNCHER_ACTIVITY_ALIAS

        enableComponent(activeComponentName)

        holidayComponents.forEach {
            if (it != activeComponentName) disableComponent(it)
        }
    }

    private val holidayComponents = Holiday.values().map {
        componentNameFor(it)
    } + MAIN_LAUNCHER_ACTIVITY_ALIAS

    private fun componentNameFor(holiday: Holiday) = when (holiday) {
        Holiday.NEW_YEAR -> NEW_YEAR_LAUNCHER_ACTIVITY_ALIAS
    }

    /**
     * Treats the window as on-or-after the start date OR on-or-before the end date, comparing
     * month first and then day. Example: with start 15 Dec and end 10 Jan, 20 Dec passes the first
     * test, 5 Jan passes the second, and 1 Jun passes neither.
     */
    private fun isHolidayActive(): Boolean {
        val appConfig = appConfigProvider.clientAppConfigStore
        if (!appConfig.isNewYearModeEnabled) return false

        val nowDate = clock.today()

        return (nowDate.monthOfYear > appConfig.newYearModeStartMonth ||
                (nowDate.monthOfYear == appConfig.newYearModeStartMonth &&
                    nowDate.dayOfMonth >= appConfig.newYearModeStartDay))
            || (nowDate.monthOfYear < appConfig.newYearModeEndMonth ||
                (nowDate.monthOfYear == appConfig.newYearModeEndMonth &&
                    nowDate.dayOfMonth <= appConfig.newYearModeEndDay))
    }

    /**
     * Returns true only when the setting was actually written; a component that is already
     * disabled is skipped. DONT_KILL_APP keeps the running process alive during the change.
     */
    private fun disableComponent(componentName: String): Boolean =
        ComponentName(context, componentName)
            .takeUnless { it.isDisabled }
            ?.apply {
                packageManager.setComponentEnabledSetting(
                    this,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP,
                )
            } != null

    /**
     * isEnabled matches only the explicit ENABLED state. A component still in its manifest default
     * state therefore gets ENABLED written here as well.
     */
    private fun enableComponent(componentName: String): Boolean =
        ComponentName(context, componentName)
            .takeUnless { it.isEnabled }
            ?.apply {
                packageManager.setComponentEnabledSetting(
                    this,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
            } != null

    private val ComponentName.isDisabled
        get() = packageManager.getComponentEnabledSetting(this) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED

    private val ComponentName.isEnabled
        get() = packageManager.getComponentEnabledSetting(this) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

    private val packageManager get() = context.packageManager

    companion object {
        private const val MAIN_LAUNCHER_ACTIVITY_ALIAS = "com.zenberel.delivery.ui.main.MainActivity.Default"
        private const val NEW_YEAR_LAUNCHER_ACTIVITY_ALIAS = "com.zenberel.delivery.ui.main.MainActivity.NewYear"
    }
}

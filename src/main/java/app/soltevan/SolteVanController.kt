/*
 * Decides, for couriers in India only, whether a GST compliance acknowledgement is still needed
 * and whether a rejection warning is due. Both checks read the status from the courier's
 * requisite. The warning is rate-limited by a timestamp in preferences that markWarningShown
 * writes, so callers must call it after each display for the period from the client config to take
 * effect.
 */
package app.soltevan

import android.content.SharedPreferences
import app.clock.Clock
import datetime.formatForApi
import org.joda.time.DateTime
import org.joda.time.Duration
import registration.requisites.IndianRequisites
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

/**
 * SolteVanController проверяет условие для показывания сообщения о негативном статусе
 * GST по API в интервалы, настраиваемые с бэкенда.
 */
class SolteVanController(
    private val countryProvider: CountryStore,
    private val appConfigProvider: AppConfigRepository,
    private val courierProvider: CourierProvider,
    private val prefs: SharedPreferences,
    private val clock: Clock
) {
    companion object

    fun needsAcknowledgement(): Boolean {
        val countryCode = countryProvider.selectedCountry
        if (countryCode != Country.IN) return false

        return acknowledgementStatus == GstComplianceAcknowledgementStatus.UNKNOWN
    }

    fun shouldShowWarning(): Boolean {
        val countryCode = countryProvider.selectedCountry
        if (countryCode != Country.IN) return false

        if (acknowledgementStatus != GstComplianceAcknowledgementStatus.REJECTED) {
            return false
        }
        val courier = courierProvider.courier
        val gstin = courier?.requisiteValue(IndianRequisites.gstinNumber)
        // A filled-in GSTIN suppresses the warning even when the status is REJECTED.
        if (!gstin.isNullOrBlank()) {
            return false
        }

        val lastWarningDisplayTime = prefs.getString("last_warning_display_time", null)
            ?.let { time -> try { DateTime.parse(time) } catch (e: Exception) { null } }
            ?: clock.now().minusYears(1)

        val warningThreshold = appConfigProvider.clientAppConfigStore.solteVanPeriod
        val elapsedTime = Duration(lastWarningDisplayTime, clock.now())
        // standardHours truncates: last shown at 10:00 and now 15:30 gives 5, so a 6-hour period
        // keeps the warning hidden.
        return elapsedTime.standardHours >= warningThreshold.hours
    }

    private val acknowledgementStatus: GstComplianceAcknowledgementStatus
        get() {
            val courier = courierProvider.courier
            val gstComplianceAcknowledgementStatusCode = courier?.requisiteValue(
                IndianRequisites.gstComplianceAcknowledgementStatus)
            val gstComplianceAcknowledgementStatus = GstComplianceAcknowledgementStatus
                .values()
                .firstOrNull { it.serverCode == gstComplianceAcknowledgementStatusCode }
                ?: GstComplianceAcknowledgementStatus.UNKNOWN
            return gstComplianceAcknowledgementStatus
        }

    fun markWarningShown() {
        prefs.edit()
            .putString("last_warning_display_time", clock.now().formatForApi())
            .apply()
    }
}

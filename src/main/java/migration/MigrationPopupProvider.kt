/*
 * Decides whether the migration popup should appear, using the phase and texts from the client app
 * config and the last shown phase and time from preferences. Callers ask getMigrationPopup first,
 * then report a shown popup through setMigrationPopup, which feeds the next decision.
 */
package migration

import com.zenberel.delivery.model.migration.local.MigrationPopup
import org.joda.time.Hours
import org.joda.time.LocalDateTime
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

class MigrationPopupProvider(
    private val preferences: MigrationPopupPreferences,
    private val appConfigProvider: AppConfigRepository
) : MigrationPopupStore {

    override fun getMigrationPopup(): MigrationPopup? {
        val localAppConfig = appConfigProvider.getClientAppConfigStore()

        val phase = localAppConfig.migrationPopupPhase
        val popup = MigrationPopup(
            phase,
            localAppConfig.migrationPopupTitleOverride,
            localAppConfig.migrationPopupDescriptionOverride
        )

        return when (phase) {
            MigrationPopupPhase.HIDDEN -> null
            MigrationPopupPhase.REQUIRED -> popup
            MigrationPopupPhase.ANNOUNCED, MigrationPopupPhase.AVAILABLE -> {
                // Once this phase was already shown, show it again only after the configured interval.
                if (preferences.previouslyDisplayedPhase.ordinal >= phase.ordinal) {

                    val previousDisplayTime = preferences.previousDisplayTime
                    // Joda counts whole hours only, so 23 h 59 min gives 23.
                    val hoursSinceLastDisplaying = Hours.hoursBetween(previousDisplayTime, LocalDateTime.now()).hours

                    val frequency = when (phase) {
                        MigrationPopupPhase.ANNOUNCED -> localAppConfig.migrationPopupAnnounceFrequency
                        MigrationPopupPhase.AVAILABLE -> localAppConfig.migrationPopupAvailableFrequency
                        else -> throw IllegalStateException()
                    }

                    // With a frequency of 24 hours, a display 10 hours ago returns null, while one
                    // 30 hours ago shows the popup.
                    if (hoursSinceLastDisplaying < frequency.hours) {
                        return null
                    }
                }
                popup
            }
        }
    }

    override fun setMigrationPopup(popup: MigrationPopup) {
        preferences.previouslyDisplayedPhase = popup.phase
        // This uses the device's default time zone, as the interval check above does.
        preferences.previousDisplayTime = LocalDateTime.now()
    }

}

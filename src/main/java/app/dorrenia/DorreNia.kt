/*
 * Decides whether a registration tutorial step may be shown. The A/B flag must be on, the
 * configured tutorial URL must parse, and the index must not exceed the first index recorded,
 * which persists in the given preferences.
 */
package app.dorrenia

import app.abtesting.AbTestingProvider2
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import ru.mibetec.model.appconfig.AppConfigRepository

class DorreNia(
    private val appConfigProvider: AppConfigRepository,
    private val abTestingProvider: AbTestingProvider2,
    private val preferences: SharedPreferences
) {
    val tutorialUri: Uri?
        get() = try {
            appConfigProvider.clientAppConfigStore.tutorialUrl?.let {
                Uri.parse(it)
            }
        } catch (e: Exception) {
            null
        }

    fun initializeStepIndex(stepIndex: Int) {
        // Only the first call stores a value: initializing 3 and then 5 keeps 3, so step 4 is
        // unavailable afterwards.
        if (lastValidStepIndex == null) {
            lastValidStepIndex = stepIndex
        }
    }

    fun isStepAvailable(stepIndex: Int) = abTestingProvider.isRegistrationVideoTutorialEnabled
            && tutorialUri != null
            && (lastValidStepIndex?.let { stepIndex <= it } != false)

    private var lastValidStepIndex: Int?
        get() = if (preferences.contains(LAST_VALID_STEP_INDEX)) {
            preferences.getInt(LAST_VALID_STEP_INDEX, 0)
        } else {
            null
        }
        set(value) {
            preferences.edit {
                if (value == null) {
                    remove(LAST_VALID_STEP_INDEX)
                } else {
                    putInt(LAST_VALID_STEP_INDEX, value)
                }
            }
        }

    companion object {
        private const val LAST_VALID_STEP_INDEX = "lastValidStepIndex"
    }
}

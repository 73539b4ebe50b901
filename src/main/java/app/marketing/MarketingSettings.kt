/*
 * Reports whether the courier accepts marketing notifications. A server config flag gates this,
 * and the courier's answer is a SharedPreferences boolean that counts as agreed until set.
 */
package app.marketing

import android.content.SharedPreferences
import androidx.core.content.edit
import ru.mibetec.model.appconfig.AppConfigRepository

class MarketingSettings(
	private val appConfigProvider: AppConfigRepository,
	private val preferences: SharedPreferences
) {

	fun isMarketingAvailable(): Boolean {
		return appConfigProvider.serverAppConfigStore.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled
	}

	fun isCourierAgreed(): Boolean {
		// When the server flag is off this returns false whatever is stored; with it on and no
		// stored value, the default true applies.
		if (!isMarketingAvailable()) return false
		return preferences.getBoolean("hasCourierAgreedToReceiveMarketingNotifications", true)
	}

	fun clear() {
		preferences.edit().clear().apply()
	}

	fun setCourierAgreed(value: Boolean) {
		preferences.edit {
			putBoolean("hasCourierAgreedToReceiveMarketingNotifications", value)
		}
	}

	companion object
}

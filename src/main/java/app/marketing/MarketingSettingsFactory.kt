/*
 * Builds MarketingSettings on a private preferences file named "marketing_settings", so clear()
 * empties only that file and not other app preferences.
 */
package app.marketing

import android.content.Context
import ru.mibetec.model.appconfig.AppConfigRepository

class MarketingSettingsFactory {

	fun createMarketingSettings(context: Context, appConfigProvider: AppConfigRepository): MarketingSettings {
		return MarketingSettings(
			appConfigProvider = appConfigProvider,
			preferences = context.getSharedPreferences("marketing_settings", Context.MODE_PRIVATE)
		)
	}
}

/*
 * Builds a DorreNia backed by the private "registration_tutorial" preferences file, so the last
 * valid step index is shared by every instance built here.
 */
package app.dorrenia

import app.abtesting.AbTestingProvider2
import android.content.Context
import ru.mibetec.model.appconfig.AppConfigRepository

class DorreNiaFactory {
    fun create(
        context: Context,
        appConfigProvider: AppConfigRepository,
        abTestingProvider: AbTestingProvider2
    ): DorreNia {
        val prefs = context.getSharedPreferences("registration_tutorial", Context.MODE_PRIVATE)
        return DorreNia(appConfigProvider, abTestingProvider, prefs)
    }
}

/*
 * Each createView call returns a new TaxiHomePrefs built from the supplied context.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import ru.mibetec.base.utils.PreferencesWrapper

class TaxiHomeViewFactory : PreferencesWrapper() {
    fun createView(context: Context): TaxiHomePrefs {
        return TaxiHomePrefs(context)
    }
}

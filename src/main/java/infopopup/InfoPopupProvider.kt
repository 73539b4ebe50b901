package infopopup

import android.content.SharedPreferences
import com.zenberel.delivery.model.info_popup.local.InfoPopup
import com.zenberel.delivery.model.info_popup.local.InfoPopupType

/**
 * The info popup the main screen offers: the promo code popup, until it has been displayed once.
 */
class InfoPopupProvider(private val preferences: SharedPreferences) {

    fun getInfoPopup(): InfoPopup? =
        InfoPopup(InfoPopupType.PROMO_CODE).takeUnless { preferences.getBoolean(key(it), false) }

    fun markDisplayed(popup: InfoPopup) {
        preferences.edit().putBoolean(key(popup), true).apply()
    }

    private fun key(popup: InfoPopup) = "INFO_POPUP_DISPLAYED_" + popup.type.name
}

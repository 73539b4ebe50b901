package ru.mibetec.model

import android.net.Uri

/**
 * The app's page in the stores that install it (StoreInstallationProvider), opened by the invalid
 * installation screen.
 */
interface InstallationProvider {

    enum class Store { GOOGLE_PLAY, HUAWEI_APP_GALLERY }

    fun storeUri(store: Store): Uri

    fun isAvailable(): Boolean
}

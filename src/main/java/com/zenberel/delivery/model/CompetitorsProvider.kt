package com.zenberel.delivery.model

import android.os.Build
import io.reactivex.schedulers.Schedulers
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo

/**
 * Reports which of the known courier and map apps are installed (their labels, never the package
 * names) through set-installed-apps, as CompetitorsManager did over the old API. Above Android Q
 * packages of other apps can't be seen, so nothing is sent there; nor without a courier.
 */
class CompetitorsProvider(
    private val api: InstalledAppsApi,
    private val country: Country,
    private val courierProvider: CourierProvider,
    private val deviceInfo: DeviceConfigurationInfo
) {

    fun refresh() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || courierProvider.courier == null) {
            return
        }
        val labels = App.values().filter { deviceInfo.isPackageInstalled(it.packageName) }.map { it.label }

        api.post(InstalledAppsBody(labels))
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The packages CompetitorsManager looks up, with the labels it reports.
     */
    private enum class App(val packageName: String, val label: String) {
        BRINGO("ru.bringo247.courier", "bringo"),
        PESHKARIKI("com.app.peshkariki", "peshkariki"),
        COURIER_WORK("me.jobs365.couriers", "ptichka"),
        DUBL_GIS("ru.dublgis.dgismobile", "2gis_maps"),
        YANDEX_NAVI("ru.yandex.yandexnavi", "yandex_navigator"),
        YANDEX_MAPS("ru.yandex.yandexmaps", "yandex_maps"),
        YANDEX_BUS("ru.yandex.yandexbus", "yandex_bus"),
        GOOGLE_MAPS("com.google.android.apps.maps", "google_maps"),
        LALAMOVE("hk.easyvan.app.driver2", "lalamove"),
        COPY("com.zip.ao", "mibetec_courier_app_copy_2");
    }
}

/*
 * Builds device-state and device-info objects from injected dependencies and exposes them through
 * shared interfaces. createDeviceConfigState wraps a DeviceStateMonitor, and
 * createDeviceInfoProvider wraps a DeviceInfoProvider that gets a DeviceApi from ApiBuilder and
 * its own SharedPreferences file. The two provide methods return the object they are given, typed
 * as ConfigRepository, so one instance can be reached as both its own type and ConfigRepository.
 * The module keeps no state of its own, so each create call builds a new object.
 */
package device.config

import analytics.AnalyticIdentificationProvider
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.telephony.TelephonyManager
import app.context.ConfigRepository
import app.background.BackgroundStatusProvider
import api.device.DeviceApi
import app.devicestate.DeviceStateProvider
import app.model.response.ApiBuilder
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.utils.LocationPermissionProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.deviceconfiguration.info.DeviceInfoProvider
import ru.mibetec.model.deviceconfiguration.state.DeviceStateMonitor
import ru.mibetec.model.token.PushTokenStore
import app.clock.Clock

class DeviceConfigModule {

    fun createDeviceConfigState(
        appConfigProviderContract: AppConfigRepository,
        clock: Clock,
        context: Context,
        handler: Handler,
        telephony: TelephonyManager,
        wifi: WifiManager
    ): DeviceStateProvider {
        // Callers receive only the DeviceStateProvider type and so do not depend on
        // DeviceStateMonitor directly.
        return DeviceStateMonitor(
            appConfigProviderContract,
            clock,
            context,
            handler,
            telephony,
            wifi
        )
    }

    /**
     * An upcast only: the same reference comes back, so this compiles only while
     * DeviceStateProvider is a ConfigRepository subtype.
     */
    fun provideDeviceConfigContract(contract: DeviceStateProvider): ConfigRepository {
        return contract
    }

    fun provideDeviceInfoContract(contract: DeviceConfigurationInfo): ConfigRepository {
        return contract
    }

    fun createDeviceInfoProvider(
        analyticIdentificationProvider: AnalyticIdentificationProvider,
        context: Context,
        backgroundStatusProvider: BackgroundStatusProvider,
        pushTokenProvider: PushTokenStore,
        deviceIdProvider: DeviceIdProvider2,
        builder: ApiBuilder,
        appConfigProvider: AppConfigRepository,
        clock: Clock,
        provider: CourierProvider,
        cm: ConnectivityManager,
        locationPermissionProvider: LocationPermissionProvider
    ): DeviceConfigurationInfo {
        // Arguments follow DeviceInfoProvider's constructor order, not this method's parameter
        // order, so editing either list means checking each slot. The API is created under the
        // name DeviceInfoApi, the preferences file is opened in MODE_PRIVATE, and the !! throws if
        // getSharedPreferences returns null.
        return DeviceInfoProvider(
            analyticIdentificationProvider,
            builder.create(DeviceApi::class, "DeviceInfoApi"),
            appConfigProvider,
            backgroundStatusProvider,
            clock,
            context,
            deviceIdProvider,
            provider,
            cm,
            pushTokenProvider,
            locationPermissionProvider,
            context.getSharedPreferences("DeviceInfoProvider", Context.MODE_PRIVATE)!!
        )
    }
}

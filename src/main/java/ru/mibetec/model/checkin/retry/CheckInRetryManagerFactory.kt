/*
 * Builds the retry scheduler by passing its arguments straight to AndroidCheckInRetryManager,
 * exposing only the RetryScheduler interface.
 */
package ru.mibetec.model.checkin.retry

import android.content.Context
import javax.inject.Provider
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo

class CheckInRetryManagerFactory {

    /**
     * Each call constructs a new manager; nothing is cached here.
     */
    fun createManager(
        context: Context,
        checkInProvider: Provider<CheckInProvider>,
        deviceInfoProviderContract: DeviceConfigurationInfo,
    ): RetryScheduler =
        AndroidCheckInRetryManager(
            context = context, checkInProvider = checkInProvider, deviceInfoProvider = deviceInfoProviderContract,
        )
}

/*
 * Samples battery and signal on a repeating Handler callback and keeps a time-ordered history cut
 * to a configured window. Callers look up the reading in effect at a given time. The constructor
 * takes the first sample at once and then registers a listener that caches cell signal strength
 * for later polls. After dispose, the next scheduled poll ends without rescheduling.
 */
package ru.mibetec.model.deviceconfiguration.state

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import app.clock.Clock
import app.devicestate.DeviceStateProvider
import org.joda.time.DateTime
import ru.mibetec.base.utils.BatteryInfo
import ru.mibetec.model.appconfig.AppConfigRepository

class DeviceStateMonitor(
    private val appConfigProviderContract: AppConfigRepository,
    private val clock: Clock,
    private val context: Context,
    private val handler: Handler,
    private val telephony: TelephonyManager,
    private val wifi: WifiManager
) : DeviceStateProvider {

    /**
     * Written by the listener and read by readSignal. It is null until the first callback.
     */
    private var signalStrength: SignalStrength? = null
    private var stopped = false

    /**
     * Kept in ascending time order and replaced as a whole on each change.
     */
    private var states = listOf<DeviceState>()

    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (stopped) {
                return
            }
            // Reschedules before sampling, so an exception later in this run does not break the
            // polling chain.
            handler.postDelayed(this, appConfigProviderContract.getClientAppConfigStore().pollInterval().millis)

            val signal = try {
                readSignal()
            } catch (throwable: Throwable) {
                DeviceState.Signal(-1, DeviceState.Signal.Source.UNKNOWN)
            }

            val battery = try {
                DeviceState.Battery(BatteryInfo.getBatteryLevel(context))
            } catch (throwable: Throwable) {
                // A failed battery read is recorded as full, 100.
                DeviceState.Battery(100)
            }

            addState(battery = battery, signal = signal)
        }
    }

    private val phoneStateListener = object : PhoneStateListener() {
        override fun onSignalStrengthsChanged(strength: SignalStrength) {
            signalStrength = strength
        }
    }

    /**
     * The runnable and the listener are declared above init, so they exist when it runs. The first
     * poll happens before registration, so it sees no cell strength.
     */
    init {
        // запускаем первоначальный polling
        pollRunnable.run()

        // инициализация PhoneStateListener, чтобы слушать изменения уровня сигнала
        telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    /**
     * The pending callback is not removed. It fires once more, sees stopped and returns.
     */
    override fun dispose() {
        stopped = true
        telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Because the list is ascending, this returns the newest state taken at or before timestamp.
     * For example, with states at 10:00 and 10:05, a query for 10:03 gives the 10:00 state. If
     * nothing qualifies, it returns a -1/UNKNOWN placeholder stamped now.
     */
    override fun getDeviceState(timestamp: DateTime): DeviceState {
        return states.lastOrNull { it.timestamp <= timestamp }
            ?: DeviceState(
                battery = DeviceState.Battery(-1),
                signal = DeviceState.Signal(-1, DeviceState.Signal.Source.UNKNOWN),
                timestamp = clock.now()
            )
    }

    /**
     * Добавляет состояние в список, удаляет устаревшие записи из списка состояний
     */
    private fun addState(
        battery: DeviceState.Battery,
        signal: DeviceState.Signal
    ) {
        val newState = DeviceState(battery, signal, clock.now())
        // An unchanged reading keeps the earlier timestamp and also skips pruning.
        if (states.lastOrNull() == newState) {
            return
        }

        // With a 10-minute window at 12:00, entries at 11:50 or earlier are dropped.
        val cutoff = clock.now().minus(appConfigProviderContract.getClientAppConfigStore().historyWindow())
        states = (states + newState)
            .filter { it.timestamp > cutoff }
    }

    private fun readSignal(): DeviceState.Signal {
        val lastSignalStrength = signalStrength
        val wifiInfo = wifi.connectionInfo

        // проверяем состояние Wi-Fi
        if (wifiInfo.networkId > -1) {
            // получение мощности сигнала Wi-Fi
            return DeviceState.Signal(
                level = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5),
                source = DeviceState.Signal.Source.WIFI
            )
            // проверяем, есть ли мощность сотового сигнала
        } else if (lastSignalStrength != null) {
            // SignalStrength.level exists only from API 23. Below that, and when access is
            // refused, the level is -1 with the source still CELL.
            return if (Build.VERSION.SDK_INT >= 23) {
                DeviceState.Signal(
                    level = try {
                        lastSignalStrength.level
                    } catch (e: SecurityException) {
                        -1
                    },
                    source = DeviceState.Signal.Source.CELL
                )
            } else {
                DeviceState.Signal(
                    level = -1,
                    source = DeviceState.Signal.Source.CELL
                )
            }
        }

        // Reached with no Wi-Fi network and no cached cell strength.
        return DeviceState.Signal(
            level = -1,
            source = DeviceState.Signal.Source.UNKNOWN
        )
    }
}

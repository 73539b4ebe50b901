/*
 * A config repository that also reports the device state at a given Joda DateTime.
 */
package app.devicestate;

import org.joda.time.DateTime;

import app.context.ConfigRepository;
import ru.mibetec.model.deviceconfiguration.state.DeviceState;

public interface DeviceStateProvider extends ConfigRepository {
    DeviceState getDeviceState(DateTime dateTime);
}

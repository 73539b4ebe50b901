/*
 * Supplies the device id as a DeviceIdProvider over the application.
 */
package ru.mibetec.base.model.device_id;

import android.app.Application;

public final class DeviceIdModule {
   public final DeviceIdProvider2 createDeviceId(Application application) {
      return new DeviceIdProvider(application);
   }
}

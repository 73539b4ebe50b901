package ru.mibetec.base.model.device_id;

/**
 * Identifier of this app install on this device, sent with requests and to analytics.
 */
public interface DeviceIdProvider2 {
    String getDeviceId();
}

package ru.mibetec.base.model.device_id;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id is a random UUID (36 characters) made on first use and kept in the app's preferences, so
 * it stays the same until the app data is cleared.
 */
public class DeviceIdProvider implements DeviceIdProvider2 {
    private static final String PREFERENCES_NAME = "ru.mibetec.base.model.device_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private final SharedPreferences preferences;

    public DeviceIdProvider(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized String getDeviceId() {
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}

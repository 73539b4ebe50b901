package testutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches of the QA menu, kept in their own preferences file so they survive the process restart
 * the menu triggers after most changes. All are off by default.
 */
public class TestUtilsProvider {
    private static final String PREFERENCES_NAME = "test_utils";
    private static final String KEY_MESSAGES_ENABLED = "messages_enabled";
    private static final String KEY_REAL_TIME_CONFIGS_ENABLED = "real_time_configs_enabled";
    private static final String KEY_PICKUP_TIME_CHANGE_ENABLED = "pickup_time_change_enabled";
    private static final String KEY_IGNORE_FUSED_LOCATION = "ignore_fused_location";
    private static final String KEY_IGNORE_DEFAULT_LOCATION = "ignore_default_location";

    private final SharedPreferences preferences;

    public TestUtilsProvider(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isMessagesEnabled() {
        return preferences.getBoolean(KEY_MESSAGES_ENABLED, false);
    }

    public void setMessagesEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_MESSAGES_ENABLED, enabled).apply();
    }

    public boolean isRealTimeConfigsEnabled() {
        return preferences.getBoolean(KEY_REAL_TIME_CONFIGS_ENABLED, false);
    }

    /**
     * Written synchronously: the caller restarts the process right after.
     */
    public void setRealTimeConfigsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_REAL_TIME_CONFIGS_ENABLED, enabled).commit();
    }

    public boolean isPickupTimeChangeEnabled() {
        return preferences.getBoolean(KEY_PICKUP_TIME_CHANGE_ENABLED, false);
    }

    /**
     * Written synchronously: the caller restarts the process right after.
     */
    public void setPickupTimeChangeEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_PICKUP_TIME_CHANGE_ENABLED, enabled).commit();
    }

    /**
     * true makes the Google (fused) locator ignored, as if it malfunctioned.
     */
    public void setUseGoogle(boolean ignored) {
        preferences.edit().putBoolean(KEY_IGNORE_FUSED_LOCATION, ignored).commit();
    }

    /**
     * true makes the default (system) locator ignored, as if it malfunctioned.
     */
    public void setUseDefault(boolean ignored) {
        preferences.edit().putBoolean(KEY_IGNORE_DEFAULT_LOCATION, ignored).commit();
    }

    public boolean isFusedLocationIgnored() {
        return preferences.getBoolean(KEY_IGNORE_FUSED_LOCATION, false);
    }

    public boolean isDefaultLocationIgnored() {
        return preferences.getBoolean(KEY_IGNORE_DEFAULT_LOCATION, false);
    }
}

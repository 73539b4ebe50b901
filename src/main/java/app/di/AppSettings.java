/*
 * Contract exposing one string setting through getValue, which AppSettingsFactory supplies.
 */
package app.di;

public interface AppSettings {
    String getValue();
}

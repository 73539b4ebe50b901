package com.zenberel.delivery.ui.alerts;

/**
 * The icon an alert carries.
 */
public enum Icon {
    NONE,
    INFO,
    WARNING
}

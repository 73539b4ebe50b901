/*
 * Two-state flag telling whether an application update is available.
 */
package com.zenberel.delivery.model.autoupdate.local;

public enum UpdateStatus {
    NOT_AVAILABLE, AVAILABLE
}

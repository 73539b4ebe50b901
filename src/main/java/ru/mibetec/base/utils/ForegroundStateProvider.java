package ru.mibetec.base.utils;

/**
 * Tells whether the app is in the foreground.
 */
public interface ForegroundStateProvider {

    boolean isInForeground();
}

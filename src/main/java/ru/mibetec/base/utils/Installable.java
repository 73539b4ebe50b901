package ru.mibetec.base.utils;

/**
 * An outside app the courier app can send the user to install (MarketLauncher) or check for.
 */
public interface Installable {
    String getPackageName();
}

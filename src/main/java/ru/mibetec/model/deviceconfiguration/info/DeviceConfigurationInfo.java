/*
 * Extends ConfigRepository with device queries: network, VPN and NFC state, whether packages or
 * Installable items are present, a change stream, and setting an analytics id.
 */
package ru.mibetec.model.deviceconfiguration.info;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import app.context.ConfigRepository;

import ru.mibetec.base.utils.Installable;

public interface DeviceConfigurationInfo extends ConfigRepository {

    boolean isInternetConnected();

    Flowable<?> observeChanges();

    Completable setAnalyticsId();

    boolean isInstalled(Installable installable);

    boolean isPackageInstalled(String packageName);

    boolean isVpnUsed();

    boolean isNfcAvailable();
}

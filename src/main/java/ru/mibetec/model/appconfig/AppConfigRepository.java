/*
 * Contract for the app configuration. loadAppConfig and saveAppConfig are RxJava Completables,
 * while the getters expose a server-side store, a client-side store and two NetworkResource
 * values.
 */
package ru.mibetec.model.appconfig;

import io.reactivex.Completable;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.model.appconfig.client.local.LocalAppConfig;
import ru.mibetec.model.appconfig.server.local.AppServerConfig;

public interface AppConfigRepository {

    Completable loadAppConfig();

    AppServerConfig getServerAppConfigStore();

    NetworkResource getAppConfigResource();

    LocalAppConfig getClientAppConfigStore();

    Completable saveAppConfig();

    NetworkResource getAppConfigNetworkResource();
}

/*
 * Serves a client config and a server config, each held in its own network resource, through the
 * AppConfigRepository interface. It also sends courier cities from the server config to the
 * balancer whenever a newer data version arrives. Creating an instance stores it as the static
 * instance that requireInstance returns, so construction must come before any requireInstance
 * call. The load and save methods start an update on their resource. The store getters block the
 * calling thread until that resource emits non-null data.
 */
package ru.mibetec.model.appconfig

import balancer.BalancerProvider
import io.reactivex.Completable
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

class AppConfigProvider(
    private val appClientConfigNetworkResource: NetworkResource,
    private val appServerConfigNetworkResource: NetworkResource,
    private val balancerProviderContract: BalancerProvider,
) : AppConfigRepository {

    companion object {

        private var instance: AppConfigRepository? = null

        fun requireInstance(): AppConfigRepository {
            // Throws IllegalStateException if no provider has been constructed yet.
            return instance ?: error("Inject ${this::class.java.simpleName} at Application.onCreate()")
        }
    }

    init {
        instance = this

        // следим за обновлением конфига и если появились новые данные, то отправляем их на нужные независимые слои

        var previousDataVersion = -1

        appServerConfigNetworkResource.observe()
            .subscribe {
                val cities = (it.data as AppServerConfig?)?.courierCities

                // Only a strictly higher dataVersion is forwarded, so version 3 seen twice reaches
                // updateCities once. Starting at -1 lets a first version 0 pass. Emissions with
                // null cities are skipped and do not advance the version.
                if (cities != null && it.state.dataVersion > previousDataVersion) {
                    previousDataVersion = it.state.dataVersion

                    balancerProviderContract.updateCities(cities)
                }
            }
            .verifyDisposable()
    }

    override fun loadAppConfig(): Completable {
        return appServerConfigNetworkResource.update().ignoreElement()
    }

    override fun getAppConfigResource(): NetworkResource {
        return this.appServerConfigNetworkResource
    }

    /**
     * Blocks until the client resource emits non-null data, so call it off the main thread. The
     * cast throws if that data is not a LocalAppConfig.
     */
    override fun getClientAppConfigStore(): LocalAppConfig =
        appClientConfigNetworkResource
            .observe()
            .filter { it.data != null }
            .blockingFirst().data!! as LocalAppConfig

    override fun saveAppConfig(): Completable {
        return appClientConfigNetworkResource.update().ignoreElement()
    }

    override fun getAppConfigNetworkResource(): NetworkResource {
        return appClientConfigNetworkResource
    }

    override fun getServerAppConfigStore(): AppServerConfig =
        appServerConfigNetworkResource
            .observe()
            .filter { it.data != null }
            .blockingFirst().data!! as AppServerConfig
}

/*
 * Builds the ApiBuilder instances used by the network layer. createApiProvider wires the app-wide
 * session, balancer and error handler into a RetrofitApiProvider that stores itself as the shared
 * instance. SessionApiFactory instead builds a throwaway provider per country, with its own
 * session store, an empty balancer and an error handler that ignores errors. createUserAgent
 * supplies the UserAgent that both paths pass along.
 */
package app.model.response

import android.content.Context
import api.GsonConfigurator
import app.context.App
import balancer.BalancerRule
import buildinfo.AppBuildInfo
import network.ApiBuilderFactory
import okhttp3.Request
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.session.Session
import ru.mibetec.base.model.session.SessionStores

object ApiModule {

    fun createApiProvider(
        sessionProvider: Session,
        balancerProvider: balancer.BalancerProvider,
        globalErrorHandler: GlobalErrorHandlerContract,
        currentCountry: Country,
        agent: UserAgent,
        context: Context,
        deviceIdProviderContract: DeviceIdProvider2,
        wizard: GsonConfigurator
    ): ApiBuilder {
        // The final false marks the provider as permanent, so its constructor stores it as the
        // instance that RetrofitApiProvider.requireInstance() returns.
        return RetrofitApiProvider(
            context,
            sessionProvider,
            balancerProvider,
            globalErrorHandler,
            currentCountry,
            agent,
            deviceIdProviderContract,
            wizard,
            false
        )
    }


    fun createSessionFactory(
        agent: UserAgent,
        context: Context,
        wizard: GsonConfigurator
    ): ApiBuilderFactory {
        return SessionApiFactory(context, agent, wizard)
    }

    fun createUserAgent(country: Country): UserAgent {
        return UserAgent(country, AppBuildInfo)
    }

    class SessionApiFactory(
        private val context: Context,
        private val agent: UserAgent,
        private val wizard: GsonConfigurator
    ) : ApiBuilderFactory {

        /**
         * Each call builds a new provider bound to the given country's session store. The trailing
         * true keeps it out of the shared instance, so creating one never replaces the app-wide
         * provider.
         */
        override fun create(country: Country): ApiBuilder {
            return RetrofitApiProvider(
                App.appContext,
                SessionStores.forCountry(context, country),
                BalancerProvider(country),
                NoOpErrorHandler(),
                country,
                agent,
                DeviceIdProvider(context),
                wizard,
                true
            )
        }

        class BalancerProvider(private val country: Country) : balancer.BalancerProvider {
            /**
             * Starts as an empty list, which can be reassigned through the var.
             */
            override var rules: List<BalancerRule> = ArrayList()
        }

        class NoOpErrorHandler : GlobalErrorHandlerContract {
            /**
             * Answers every error response with NO_ACTION and keeps no callbacks, so errors from
             * session-factory calls never reach any registered handler.
             */
            override fun handleErrorResponse(request: Request, errors: Set<ApiErrorCode>): GlobalErrorHandlerContract.Action {
                return GlobalErrorHandlerContract.Action.NO_ACTION
            }
            override fun registerCallback(callback: GlobalErrorHandlerContract.ErrorCallback) { }
            override fun unregisterCallback(callback: GlobalErrorHandlerContract.ErrorCallback) { }
        }
    }
}

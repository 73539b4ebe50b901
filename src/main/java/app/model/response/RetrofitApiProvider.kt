/*
 * Creates Retrofit service interfaces for the courier API and for GEO services. The public
 * createApi overloads choose a base URL and an ApiType. The private overload then assembles an
 * OkHttp client whose interceptor chain depends on that type, lets the GsonConfigurator adjust
 * Gson and builds Retrofit. A non-temporary provider stores itself in the companion, where code
 * without injection reaches it through requireInstance.
 */
package app.model.response

import android.content.Context
import api.GsonConfigurator
import buildinfo.AppBuildInfo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import network.HeadersInterceptor
import network.LoggingInterceptor
import network.UrlBalancingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.network.interceptors.ErrorResponseInterceptor
import ru.mibetec.base.model.network.interceptors.RetryInterceptor
import ru.mibetec.base.model.session.Session

class RetrofitApiProvider(
    private val context: Context,
    private val sessionProvider: Session,
    private val balancerProvider: balancer.BalancerProvider,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val country: Country,
    private val agent: UserAgent,
    private val deviceIdProvider: DeviceIdProvider2,
    private val wizard: GsonConfigurator,
    private val isTemporary: Boolean
) : ApiBuilder {

    init {
        // Временный инстанс не сохраняем
        if (!isTemporary) {
            // Each permanent construction overwrites the previous one, so requireInstance returns
            // the last permanent provider built.
            instance = this
        }
    }

    override fun <T> createApi(api: Class<T>, apiType: ApiType, builder: com.google.gson.GsonBuilder, tag: String): T {
        val baseUrl = when (apiType) {
            ApiType.NEW_2_x -> {
                ApiBaseUrl.getBaseUrl(context, country) + "/api/courier/" + ApiBaseUrl.API_VERSION + "/"
            }
            ApiType.GEO -> {
                val b = AppBuildInfo
                // Test builds add -test after the country code, so country code xx yields host
                // geo-xx-test instead of geo-xx.
                val suffix = if ( b.isTest() ) "-test" else ""
                "https://geo-${country.countryCode}$suffix.courier-platform.example/api/external/${b.geoApiVersion()}/"
            }
        }

        return createApi(api, baseUrl, apiType, builder, tag)
    }

    /**
     * Services outside the courier API (address suggestions, geocoder) get the GEO chain.
     */
    override fun <T> createApi(api: Class<T>, baseUrl: String, tag: String): T {
        return createApi(api, baseUrl, ApiType.GEO, com.google.gson.GsonBuilder(), tag)
    }

    private fun <T> createApi(api: Class<T>, baseUrl: String, apiType: ApiType, builder: com.google.gson.GsonBuilder, tag: String): T {
        // The GEO chain matches the courier chain, except that its headers leave out the session
        // and its error interceptor runs with logging off.
        val interceptors = when (apiType) {
            ApiType.NEW_2_x -> listOf(
                RetryInterceptor(),
                HeadersInterceptor(agent, deviceIdProvider, sessionProvider),
                ErrorResponseInterceptor(sessionProvider, globalErrorHandler),
                LoggingInterceptor(tag)
            )
            ApiType.GEO -> listOf(
                RetryInterceptor(),
                HeadersInterceptor(agent, deviceIdProvider, sessionProvider, attachSession = false),
                ErrorResponseInterceptor(sessionProvider, globalErrorHandler, loggingEnabled = false),
                LoggingInterceptor(tag)
            )
        }

        // OkHttp runs interceptors in the order they are added, so balancing runs ahead of retry,
        // headers, error handling and logging.
        val okHttpBuilder = OkHttpClient.Builder().addInterceptor(UrlBalancingInterceptor(balancerProvider))
                .readTimeout(30_000, TimeUnit.MILLISECONDS)

        interceptors.forEach {
            okHttpBuilder.addInterceptor(it)
        }

        // This must run before builder.create() below, so that the converter's Gson picks up
        // whatever the configurator adds.
        wizard.configure(builder)

        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpBuilder.build())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(builder.create()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()

        return retrofit.create(api)
    }

    override fun createKotlinApi(api: KClass<*>, tag: String, builder: com.google.gson.GsonBuilder): BaseApi {
        // The cast throws ClassCastException when the created interface does not extend BaseApi.
        // Kotlin APIs always get the courier base URL.
        return createApi(api.java, ApiType.NEW_2_x, builder, tag) as BaseApi
    }

    companion object {
        private var instance: ApiBuilder? = null

        @JvmStatic
        fun requireInstance(): ApiBuilder {
            // Throws IllegalStateException when no permanent provider has been constructed yet, so
            // injection has to happen before first use.
            return instance ?: error("Inject ${javaClass.simpleName} at Application.onCreate()")
        }
    }
}

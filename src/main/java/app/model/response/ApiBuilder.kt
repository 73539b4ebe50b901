package app.model.response

import com.google.gson.GsonBuilder
import kotlin.reflect.KClass
import ru.mibetec.base.model.network.ApiType

/**
 * Creates the Retrofit clients of the courier API. RetrofitApiProvider builds each one with the
 * base URL of its [ApiType], the session headers, the global error handling and the app's Gson
 * adapters. [tag] names the client in the network log.
 *
 * The KClass forms are for the Kotlin interfaces (always [ApiType.NEW_2_x]); the other names below
 * are the same two calls under the names the callers use.
 */
interface ApiBuilder {

    fun <T> createApi(
        api: Class<T>,
        apiType: ApiType,
        builder: GsonBuilder = GsonBuilder(),
        tag: String = api.simpleName
    ): T

    /**
     * A client of a service at its own [baseUrl] (address suggestions, geocoder).
     */
    fun <T> createApi(api: Class<T>, baseUrl: String, tag: String): T

    fun <T> create(api: Class<T>, baseUrl: String, tag: String): T = createApi(api, baseUrl, tag)

    fun createKotlinApi(api: KClass<*>, tag: String, builder: GsonBuilder): BaseApi

    fun <T : BaseApi> createApi(api: KClass<T>, tag: String, builder: GsonBuilder = GsonBuilder()): T =
        api.java.cast(createKotlinApi(api, tag, builder))!!

    fun <T : BaseApi> create(api: KClass<T>, tag: String, builder: GsonBuilder = GsonBuilder()): T =
        createApi(api, tag, builder)

    fun <T : BaseApi> createNamedApi(api: KClass<T>, tag: String, builder: GsonBuilder = GsonBuilder()): T =
        createApi(api, tag, builder)

    fun <T : BaseApi> build(api: KClass<T>, tag: String, builder: GsonBuilder = GsonBuilder()): T =
        createApi(api, tag, builder)

    fun <T : BaseApi> buildApi(api: KClass<T>, tag: String, builder: GsonBuilder = GsonBuilder()): T =
        createApi(api, tag, builder)

    fun <T : BaseApi> api(api: KClass<T>, tag: String, builder: GsonBuilder = GsonBuilder()): T =
        createApi(api, tag, builder)

    fun <T> create(
        api: Class<T>,
        apiType: ApiType,
        builder: GsonBuilder = GsonBuilder(),
        tag: String = api.simpleName
    ): T = createApi(api, apiType, builder, tag)

    fun <T> createNew(
        api: Class<T>,
        apiType: ApiType,
        builder: GsonBuilder = GsonBuilder(),
        tag: String = api.simpleName
    ): T = createApi(api, apiType, builder, tag)

    fun <T> build(
        api: Class<T>,
        apiType: ApiType,
        builder: GsonBuilder = GsonBuilder(),
        tag: String = api.simpleName
    ): T = createApi(api, apiType, builder, tag)
}

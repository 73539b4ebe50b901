/*
 * Assembles a CourierProvider from the network, database, preference and session dependencies. It
 * then hands that single instance out again as AuthorizationStateProvider and ConfigRepository, so
 * login checks and the config contract reach the same object.
 */
package ru.mibetec.model.courier

import android.content.Context
import app.clock.Clock
import app.context.ConfigRepository
import app.context.OnLogoutCallback
import app.model.response.ApiBuilder
import courier.remote.CourierApi
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.model.courier.local.CourierDao

class CourierModule {

	/**
	 * Returns the given provider unchanged, so login-state checks read the same courier property
	 * the rest of the app updates.
	 */
	fun provideCourierStateHolder(provider: CourierProvider): AuthorizationStateProvider = provider

    fun provideCourierProvider(
		deviceIdProvider: DeviceIdProvider2,
		builder: ApiBuilder,
		context: Context,
		database: CacheDatabase,
        globalErrorHandler: GlobalErrorHandlerContract,
		onLogoutCallback: OnLogoutCallback,
		clock: Clock
	): CourierProvider {
        // The preferences come from the private "authorization" file, and logout removes the
        // authorization key from that file.
        return CourierProvider(
            api = builder.create(CourierApi::class, "CourierApi"),
            dao = database.createDao(CourierDao::class.java),
			deviceIdProvider = deviceIdProvider,
            globalErrorHandler = globalErrorHandler,
			onLogoutCallback = onLogoutCallback,
			preferences = context.getSharedPreferences("authorization", Context.MODE_PRIVATE),
            clock = clock
        )
    }

	fun provideCourierLogoutSource(provider: CourierProvider): ConfigRepository = provider

}

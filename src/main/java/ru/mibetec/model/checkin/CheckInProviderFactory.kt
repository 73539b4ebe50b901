/*
 * Builds a CheckInProvider by creating its API client from the builder and its local-store DAO
 * from the database. It then passes both, together with the given clock, config repository, order
 * source and retry scheduler, into the provider.
 */
package ru.mibetec.model.checkin

import app.checkin.CheckInApi
import app.model.response.ApiBuilder
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.local.CheckInLocalStore
import ru.mibetec.model.checkin.retry.RetryScheduler
import ru.mibetec.model.order.OrderDataSource
import app.clock.Clock

internal class CheckInProviderFactory {

	/**
	 * Each call builds a new API client and DAO, and this factory keeps no reference to either
	 * between calls.
	 */
	fun createProvider(
		builder: ApiBuilder,
		clock: Clock,
		appConfigProvider: AppConfigRepository,
		orderProvider: OrderDataSource,
		checkInRetryManager: RetryScheduler,
		database: CacheDatabase
	): CheckInProvider {
		val api = builder.build(CheckInApi::class, "CheckInApi")
		val dao = database.createDao(CheckInLocalStore::class.java)

		return CheckInProvider(
			api, clock, appConfigProvider, orderProvider, checkInRetryManager, dao
		)
	}
}

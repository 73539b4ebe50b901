/*
 * Builds the courier activity tracking objects. It creates the API client, wraps it with the local
 * database and clock in a config resource, and passes both, along with the location DAO, to the
 * provider. The location database has to exist before the provider is built, because the provider
 * takes its DAO as an argument.
 */
package ru.mibetec.model.courieractivity

import android.content.Context
import androidx.room.Room
import app.clock.Clock
import app.courier.CourierActivityApi
import app.model.response.ApiBuilder
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.base.utils.ForegroundStateProvider
import ru.mibetec.model.courieractivity.local.CourierActivityConfigNetworkResource
import ru.mibetec.model.courieractivity.local.UserLocationDatabase

class CourierActivityModule {

    fun provideCourierActivityProvider(
        authorizationStateProvider: AuthorizationStateProvider,
        apiBuilder: ApiBuilder,
        clock: Clock,
        context: Context,
        database: LocalDatabase,
        foregroundStateProvider: ForegroundStateProvider,
        userLocationDatabase: UserLocationDatabase
    ): CourierActivityProvider {
        val api = apiBuilder.createApi(CourierActivityApi::class, "CourierActivityApi")
        // The config resource and the provider share this one API instance.
        val config = CourierActivityConfigNetworkResource(api, database, clock)

        return CourierActivityProvider(
            api,
            authorizationStateProvider,
            clock,
            config,
            userLocationDatabase.getUserLocationDao(),
            foregroundStateProvider,
            context
        )
    }

    /**
     * Each call builds a new Room instance on the application context. If the schema version
     * changes and no migration is defined, the stored tables are recreated, so saved locations are
     * lost.
     */
    fun provideUserLocationDatabase(context: Context): UserLocationDatabase {
        return Room
            .databaseBuilder(
                context.applicationContext,
                UserLocationDatabase::class.java,
                "mibetec_database"
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}

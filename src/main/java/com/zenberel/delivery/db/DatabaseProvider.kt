/*
 * Chooses database file names and opens the courier and data databases, returning each one's
 * wrapper. Each getter reuses a file under an older name if one exists, and only otherwise builds
 * a name from country and language.
 */
package com.zenberel.delivery.db

import android.content.Context
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.base.model.database.LocalDatabase

class DatabaseProvider {

    /**
     * Exact file-name match against the app's private database list.
     */
    private fun hasDatabase(context: Context, fileName: String) =
            context.databaseList().contains(fileName)

    fun getCourierDatabase(
        context: Context,
        currentCountry: Country,
        currentLanguage: Language
    ): CacheDatabase {
        // An existing database file under the old name is reused
        val courierDbName = when {
            // When courier.db exists, country and language are ignored; otherwise names X and Y
            // give courier_X_Y.db.
            hasDatabase(context, "courier.db") -> "courier.db"
            else -> "courier_${currentCountry.name}_${currentLanguage.name}.db"
        }

        return CourierDatabase.buildDatabase(
            context,
            courierDbName
        ).wrapper
    }

    fun getDataDatabase(
        context: Context,
        currentCountry: Country,
        currentLanguage: Language
    ): LocalDatabase {
        val countrySpecificName = "data_${currentCountry.name}.db"
        // An existing database file under the country-only name is reused
        val dataDbName = when {
            // For country X and language Y this yields data_X.db if present, else data_X_Y.db.
            hasDatabase(context, countrySpecificName) -> countrySpecificName
            else -> "data_${currentCountry.name}_${currentLanguage.name}.db"
        }
        return DDatabase.build(
            context,
            dataDbName
        ).wrapper
    }
}

/*
 * Wires the translation stack: an API built with Gson set to serialize nulls, a DAO from the
 * database, and the database itself feed a network resource that the returned provider wraps. The
 * bundled preload date is parsed first, so a malformed value fails provider creation before any
 * API or DAO is built.
 */
package ru.mibetec.base.translations

import android.content.Context
import app.clock.Clock
import com.google.gson.GsonBuilder
import app.model.response.ApiBuilder
import org.joda.time.DateTime
import resources.R
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.translations.local.TranslationDao
import ru.mibetec.base.translations.local.TranslationsNetworkResource
import app.translation.TranslationApi

object TranslationsProviderFactory {
    fun createProvider(
        context: Context,
        builder: ApiBuilder,
        database: LocalDatabase,
        clock: Clock
    ): TranslationRepository {
        val stringsPreloadDate = stringsPreloadDate(context)
        val api = builder.build(
            TranslationApi::class,
            "TranslationsApi",
            GsonBuilder().serializeNulls()
        )
        val dao = database.createDao(TranslationDao::class.java)
        val resource = TranslationsNetworkResource(
            stringsPreloadDate,
            api,
            dao,
            database,
            clock
        )
        return TranslationsProvider(resource)
    }

    private fun stringsPreloadDate(context: Context): DateTime {
        // Joda's DateTime.parse expects ISO-8601 text and throws on anything else.
        return DateTime.parse(context.getString(R.string.strings_preload_date))
    }
}

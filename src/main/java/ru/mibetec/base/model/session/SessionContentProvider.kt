/*
 * Shares a country's session token with other apps through a content provider, and reads one from
 * another app. query opens this app's store for the country in the uri's country parameter. It
 * returns a one-column cursor whose only row is the token, or no rows when there is none; every
 * write operation throws. loadSessionFromLegacyApp builds the legacy app's authority, queries it
 * on the io scheduler and wraps the first row's token in a LegacySession.
 */
package ru.mibetec.base.model.session

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import buildinfo.AppBuildInfo
import io.reactivex.Maybe
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import app.context.AppSchedulers

class SessionContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val cursor = MatrixCursor(arrayOf("session"))
        // A missing country parameter throws NullPointerException here, and an unknown name throws
        // IllegalArgumentException.
        val country = Country.valueOf(uri.getQueryParameter("country")!!)
        // Passing false always opens the unsuffixed preference files, even in debug builds, unlike
        // SessionStores.forCountry; constructing this store also replaces the instance getInstance
        // returns.
        val store =
            SessionStores.createStore(
                context!!,
                country,
                false
            )
        store.token?.let { token ->
            cursor.addRow(arrayOf(token))
        }
        return cursor
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    companion object {

        private fun loadSession(
            country: Country,
            context: Context,
            uri: Uri
        ): String? {
            Log.logAssert("Attempting to load session from " + country.legacyAppPackageName)

            var session: String? = null

            // A null client means no provider answered for this uri, and the method then returns
            // null.
            context.contentResolver.acquireContentProviderClient(uri)?.let { provider ->
                try {
                    val cursor = provider.query(uri, null, null, null, null)
                    // Only the first row is read, and the cursor is closed afterwards by use.
                    cursor?.use { c ->
                        if (c.moveToFirst()) {
                            session = c.getString(c.getColumnIndex("session"))
                        }
                    }
                } finally {
                    // Errors from release are swallowed so they cannot replace the query's result
                    // or its exception.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            @Suppress("DEPRECATION")
                            provider.release()
                        } else {
                            @Suppress("DEPRECATION")
                            provider.release()
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }

            return session
        }

        fun loadSessionFromLegacyApp(
            context: Context,
            country: Country
        ): Maybe<LegacySession> {
            // Test builds add a .test suffix, so the authority becomes the package name followed
            // by .test.session.
            val suffix = if (AppBuildInfo.isTest()) ".test" else ""
            val authority = country.legacyAppPackageName + suffix + ".session"
            val uri = Uri.parse("content://$authority/")
                .buildUpon()
                .appendQueryParameter("country", country.name)
                .build()
            // A null result from loadSession makes fromCallable complete empty, so no
            // LegacySession is emitted.
            return Maybe
                .fromCallable { loadSession(country, context, uri) }
                .map { LegacySession(country, it) }
                .subscribeOn(AppSchedulers.ioScheduler)
        }
    }
}

/*
 * Shares a country's session between apps through a content provider. On the client side,
 * loadSessionFromLegacyApp builds the other app's provider URI, and fetchLegacySession reads its
 * session column on the database scheduler. On the serving side, query builds that country's store
 * with non-global file names and returns its session as a one-column cursor. Every write operation
 * throws.
 */
package ru.mibetec.base.model.session

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import config.ApiSettings
import io.reactivex.Maybe
import logging.LogSetup
import app.log.Logger
import ru.mibetec.base.model.country.Country
import app.base.Schedulers

class SessionContentProvider : ContentProvider() {

    companion object {

        fun loadSessionFromLegacyApp(
            context: Context,
            country: Country,
        ): Maybe<LegacySession> {
            // Test builds insert ".test" before the ".session" suffix of the authority.
            val prefix = if (ApiSettings.isTestBuild()) ".test" else ""
            val authority = country.legacyAppPackageName + prefix + ".session"
            val uri: Uri = Uri.parse("content://$authority/")
                .buildUpon().appendQueryParameter("country", country.name).build()

            // A null result from fetchLegacySession makes the Maybe complete empty, and an
            // exception thrown there becomes an error.
            return Maybe
                .fromCallable<String> { fetchLegacySession(country, context, uri) }
                .map { session -> LegacySession(country, session) }
                .subscribeOn(Schedulers.database)
        }

        @Suppress("DEPRECATION")
        @Throws(RemoteException::class)
        private fun fetchLegacySession(
            country: Country,
            context: Context,
            uri: Uri,
        ): String? {
            Logger.debug("Attempting to load session from ${country.legacyAppPackageName}")

            // If no provider has that authority, the method returns null, which the Maybe turns
            // into an empty result.
            val contentProviderClient =
                context.contentResolver.acquireContentProviderClient(uri) ?: return null
            try {
                val cursor = contentProviderClient.query(uri, null, null, null, null)
                    ?: return null
                // use closes the cursor on every exit, and only the first row is read.
                cursor.use { cursor ->
                    return if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndex("session"))
                    } else null
                }
            } finally {
                try {
                    // close exists from API 24 on, and older versions release the client instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) contentProviderClient.close()
                    else contentProviderClient.release()
                } catch (ignored: Exception) {
                    // failures while closing the client are ignored
                }
            }
        }

    }

    override fun getType(uri: Uri): Nothing? = null
    override fun insert(uri: Uri, values: ContentValues?): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * Delete and update delegate to helpers that throw, so like insert they are unsupported.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        deleteImpl(uri, selection, selectionArgs)

    fun deleteImpl(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Nothing =
        throw UnsupportedOperationException()

    override fun onCreate(): Boolean {
        LogSetup.install(context)
        return true
    }

    /**
     * Reads the country query parameter that loadSessionFromLegacyApp appends. A missing parameter
     * throws NullPointerException, and an unknown name throws IllegalArgumentException from
     * valueOf.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val fields: Array<String> = arrayOf("session")
        val cursor = MatrixCursor(fields)
        val countryString = uri.getQueryParameter("country")!!
        val country = Country.valueOf(countryString)

        // isGlobalBuild false selects the file names without a country suffix. Building the store
        // also replaces the shared PrefsSessionStore instance in this process.
        val store = SessionStoreFactory.createStore(
            context!!,
            country,
            isGlobalBuild = false
        )

        val session = store.session
        // With no stored session the cursor stays empty, and the client then gets null because
        // moveToFirst fails.
        if (session != null) cursor.addRow(arrayOf(session))
        return cursor
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int =
        updateImpl(uri, values, selection, selectionArgs)

    fun updateImpl(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Nothing =
        throw UnsupportedOperationException()
}

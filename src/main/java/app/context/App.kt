/*
 * Holds the running Application in a static field set in onCreate, so appContext works only after
 * that runs.
 */
package app.context

import android.app.Application
import android.content.Context

abstract class App : Application() {

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        private lateinit var instance: App
        val appContext: Context
            @JvmStatic get() = instance
    }
}

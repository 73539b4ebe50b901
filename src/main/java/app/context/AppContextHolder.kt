package app.context

import android.content.Context

/**
 * Gives the application context to code that has none; it is the context of [App].
 */
class AppContextHolder private constructor() {

    val context: Context
        @JvmName("context") get() = getContext()

    companion object {

        @JvmStatic
        val instance = AppContextHolder()

        @JvmStatic
        fun getContext(): Context = App.appContext

        @JvmStatic
        fun getAppContext(): Context = getContext()

        @JvmStatic
        fun appContext(): Context = getContext()

        val context: Context
            @JvmName("context") get() = getContext()
    }
}

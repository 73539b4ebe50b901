package api

import com.google.gson.GsonBuilder

/**
 * Adds the app's own type adapters to the GsonBuilder that every API client is built with.
 */
interface GsonConfigurator {
    fun configure(builder: GsonBuilder)
}

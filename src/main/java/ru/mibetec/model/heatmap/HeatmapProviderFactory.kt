/*
 * Builds a HeatmapProvider from the heatmap API, a hexagon filter and a private preferences file.
 * It tries to load the native H3 library first. Any Throwable raised there, including native link
 * errors, is logged and replaced by NoopHexagonParser, so creating the provider still succeeds.
 */
package ru.mibetec.model.heatmap

import android.content.Context
import remote.HeatmapApi
import com.uber.h3core.H3Core
import app.model.response.ApiBuilder
import app.resources.RawResourceReader2
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.logException
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.appconfig.AppConfigRepository

class HeatmapProviderFactory {

    fun createProvider(
        appConfigProviderContract: AppConfigRepository,
        builder: ApiBuilder,
        context: Context,
        rawResourceReaderContract: RawResourceReader2
    ): HeatmapProvider {
        val heatmapApi = builder.createApi(HeatmapApi::class.java, ApiType.NEW_2_x, tag = "HeatmapApi")
        val hexagonParser: HeatmapFilter = try {
            val h3Core = H3Core.newSystemInstance()
            val source = H3PolygonSource(h3Core)
            Log.logAssert("h3core loaded")
            source
        } catch (throwable: Throwable) {
            Log.logError("Cannot initialize h3core", throwable)
            throwable.logException()
            NoopHexagonParser()
        }
        // The preferences name is a fixed string, so every provider created here uses the same
        // file.
        val preferences = context.getSharedPreferences("ru.mibetec.model.heatmap", Context.MODE_PRIVATE)
        return HeatmapProvider(heatmapApi, appConfigProviderContract, hexagonParser, rawResourceReaderContract, preferences)
    }

}

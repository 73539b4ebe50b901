package ru.mibetec.model.courier.statistics

import app.clock.Clock
import app.galvivex.GalviVexApi
import app.model.response.ApiBuilder

/**
 * Фабрика добавляет зависимости к [GalviVexProvider].
 */
class GalviVexProviderFactory {

    /**
     * Every call builds a new API under the name "GalviVexApi" and a new provider with
     * its own empty cache.
     */
    fun create(builder: ApiBuilder, clock: Clock): GalviVexProvider {
        return GalviVexProvider(
                api = builder.build(GalviVexApi::class, "GalviVexApi"),
                clock = clock
        )
    }
}

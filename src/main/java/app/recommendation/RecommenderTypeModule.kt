/*
 * Builds a RecommenderTypeProvider: ApiBuilder creates the RecommendationTypesApi client under the
 * given name, a RecommenderTypeResource wraps it with the clock, and the provider receives that
 * resource. Each call builds new instances.
 */
package app.recommendation

import app.clock.Clock
import app.model.response.ApiBuilder
import recommendations.RecommendationTypesApi
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeProvider
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeResource

internal class RecommenderTypeModule {
    fun provideRecommenderTypeProvider(
        apis: ApiBuilder,
        clock: Clock
    ): RecommenderTypeProvider {
        return RecommenderTypeProvider(
            RecommenderTypeResource(
                apis.create(RecommendationTypesApi::class, "RecommendationTypesApi"),
                clock
            )
        )
    }
}

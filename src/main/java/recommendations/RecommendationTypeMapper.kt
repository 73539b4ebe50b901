/*
 * Copies a recommendation type's name and type into the local RecommenderType.
 */
package recommendations

import ru.mibetec.model.recommendationtypes.local.RecommenderType

object RecommendationTypeMapper {
    fun map(item: RecommendationTypeDto): RecommenderType = RecommenderType(item.name, item.type)
}

/*
 * Gives read access to recommender types held by the resource: a current snapshot, a lookup by
 * type, and a stream. refresh hands off to the resource's conditional update.
 */
package ru.mibetec.model.recommendationtypes.local

import io.reactivex.Observable

class RecommenderTypeProvider(
    private val resource: RecommenderTypeResource,
) {
    val recommenderTypes: List<RecommenderType>
        get() = resource.currentData as List<RecommenderType>? ?: emptyList()

    fun findByType(type: String): RecommenderType? {
        return recommenderTypes.find { it.type == type }
    }

    /**
     * Поток списков типов; состояния без данных пропускаются.
     */
    fun observeTypes(): Observable<List<RecommenderType>> {
        return resource.observe().flatMap { snapshot ->
            (snapshot.data as List<RecommenderType>?)?.let { Observable.just(it) } ?: Observable.empty()
        }
    }

    fun refresh() {
        resource.updateIfNeeded()
    }
}

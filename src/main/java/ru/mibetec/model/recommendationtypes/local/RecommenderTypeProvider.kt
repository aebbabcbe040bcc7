/*
 * Exposes the recommendation types held by the resource: synchronous reads use its cached data,
 * and observeTypes streams each non-null data snapshot.
 */
package ru.mibetec.model.recommendationtypes.local

import io.reactivex.Observable

class RecommenderTypeProvider(private val resource: RecommenderTypeResource) {

    /**
     * Поиск типа рекомендаций
     */
    fun findType(type: String): RecommenderType? {
        // Returns null when no type matches, including before any data has been loaded.
        return getTypes().find { it.type == type }
    }

    /**
     * Возвращает типы рекомендаий
     */
    fun getTypes(): List<RecommenderType> {
        return resource.currentData.orEmpty()
    }

    /**
     * Отслеживает список всех типов рекомендаций
     */
    fun observeTypes(): Observable<List<RecommenderType>> {
        return resource.observable.flatMap {
            val data = it.data
            // Emissions without data are dropped, so subscribers only ever see loaded lists.
            if (data != null)
                Observable.just(data)
            else
                Observable.never()
        }
    }

    fun refresh() {
        resource.updateIfNeeded()
    }
}

/*
 * Derives a read-only StateFlow view with no stored state: its value, replay cache and collected
 * items are computed from the source through mapper on each access.
 */
package com.talledor.base.coroutines

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

fun <T, R> StateFlow<T>.mapStateFlow(mapper: (T) -> R): StateFlow<R> = object : StateFlow<R> {
    private val source = this@mapStateFlow

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        source.collect(MappingCollector(collector, mapper))
    }

    override val replayCache: List<R>
        get() = source.replayCache.map(mapper)

    override val value: R
        get() = mapper(source.value)
}

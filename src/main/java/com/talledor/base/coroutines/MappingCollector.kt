/*
 * Wraps a FlowCollector so each emitted value passes through mapper before reaching the wrapped
 * collector.
 */
package com.talledor.base.coroutines

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector<T, R>(
    private val collector: FlowCollector<R>,
    private val mapper: (T) -> R,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(mapper(value))
    }
}

/*
 * Exception that carries an OrderBatchState in its error field.
 */
package ru.mibetec.model.order_batch.local

class OrderBatchLoadingException(val error: OrderBatchState): Exception()

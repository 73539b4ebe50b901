/*
 * Turns an OrderBatchRepository into a DocumentsSource through the given
 * OrderBatchProviderFactory; provideOrderBatch throws NullPointerException rather than return a
 * null source.
 */
package ru.mibetec.model.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.context.DocumentsSource;

public abstract class OrderBatchModule implements Factory<DocumentsSource> {
    public static DocumentsSource provideOrderBatch(OrderBatchProviderFactory factory, OrderBatchRepository orderBatchService) {
        return Preconditions.checkNotNull(factory.createDocumentsSource(orderBatchService));
    }
}

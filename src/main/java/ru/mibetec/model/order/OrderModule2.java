/*
 * Exposes a static helper that turns an OrderDataSource into a DocumentsSource through the module,
 * rejecting a null result.
 */
package ru.mibetec.model.order;

import app.context.DocumentsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrderModule2 implements Factory<DocumentsSource> {
    public static DocumentsSource provideOrderRepository(OrderModule module, OrderDataSource orderProvider) {
        return Preconditions.checkNotNull(module.bindOrderProvider(orderProvider));
    }
}

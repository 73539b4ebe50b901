/*
 * Wraps an OrderListItemsContract into a DocumentsSource through
 * OrderListModule.createDocumentsSource, throwing NullPointerException instead of returning a null
 * source.
 */
package ru.mibetec.model.order_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.context.DocumentsSource;

public abstract class OrderListModule2 implements Factory<DocumentsSource> {
    public static DocumentsSource provideOrderList(OrderListModule module, OrderListItemsContract itemsContract) {
        return Preconditions.checkNotNull(module.createDocumentsSource(itemsContract));
    }
}

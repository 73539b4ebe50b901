/*
 * Adapts a QuarantineDocumentStorage into a plain DocumentsSource through the factory's
 * asDocumentsSource, and throws a NullPointerException if that returns null.
 */
package com.zenberel.delivery.quarantine.data;

import app.context.DocumentsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class QuarantineDataModule implements Factory {
   public static DocumentsSource provideQuarantineStorage(QuarantineDocumentsFactory factory, QuarantineDocumentStorage storage) {
      return Preconditions.checkNotNull(factory.asDocumentsSource(storage));
   }
}

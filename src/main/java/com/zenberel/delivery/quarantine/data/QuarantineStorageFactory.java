/*
 * Creates a QuarantineDocumentStorage by resolving five untyped providers and passing their
 * values, together with the fixed QuarantineDocumentsFactory, to createProvider. get reads every
 * provider anew on each call and rejects a null storage, so whether instances are reused depends
 * on what the providers and createProvider return.
 */
package com.zenberel.delivery.quarantine.data;

import android.content.Context;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import files.FileContentProvider;

import javax.inject.Provider;

import app.requisites.RemoteSource;

import ru.mibetec.model.courier.CourierProvider;

public final class QuarantineStorageFactory implements Factory {
   private final QuarantineDocumentsFactory factory;
   /**
    * The providers are raw types, and get casts their values to ApiBuilder, Context,
    * CourierProvider, FileContentProvider and RemoteSource in this field order. A provider bound
    * to another type therefore fails with ClassCastException.
    */
   private final Provider apiBuilderProvider;
   private final Provider contextProvider;
   private final Provider courierProviderProvider;
   private final Provider fileContentProviderProvider;
   private final Provider remoteSourceProvider;

   @Override
   public QuarantineDocumentStorage get() {
      return provideDocumentStorage(this.factory, (ApiBuilder) this.apiBuilderProvider.get(), (Context) this.contextProvider.get(),
            (CourierProvider) this.courierProviderProvider.get(), (FileContentProvider) this.fileContentProviderProvider.get(),
            (RemoteSource) this.remoteSourceProvider.get());
   }

   public QuarantineStorageFactory(QuarantineDocumentsFactory factory, Provider apiBuilderProvider, Provider contextProvider, Provider courierProviderProvider, Provider fileContentProviderProvider, Provider remoteSourceProvider) {
      this.factory = factory;
      this.apiBuilderProvider = apiBuilderProvider;
      this.contextProvider = contextProvider;
      this.courierProviderProvider = courierProviderProvider;
      this.fileContentProviderProvider = fileContentProviderProvider;
      this.remoteSourceProvider = remoteSourceProvider;
   }

   public static QuarantineDocumentStorage provideDocumentStorage(QuarantineDocumentsFactory factory, ApiBuilder apiBuilder, Context context, CourierProvider courierProvider, FileContentProvider fileContentProvider, RemoteSource remoteSource) {
      // Throws a NullPointerException through Preconditions.checkNotNull if createProvider returns
      // null.
      return Preconditions.checkNotNull(factory.createProvider(apiBuilder, context, courierProvider, fileContentProvider, remoteSource));
   }

   /**
    * Takes arguments in the same order as the constructor. The providers are only stored, so
    * nothing is resolved until get is called.
    */
   public static QuarantineStorageFactory create(QuarantineDocumentsFactory factory, Provider apiBuilderProvider, Provider contextProvider, Provider courierProviderProvider, Provider fileContentProviderProvider, Provider remoteSourceProvider) {
      return new QuarantineStorageFactory(factory, apiBuilderProvider, contextProvider, courierProviderProvider, fileContentProviderProvider, remoteSourceProvider);
   }
}

/*
 * Documents source for quarantine documents: loadDocument yields the file asynchronously as a
 * Single, while getDocumentFile returns a File at once.
 */
package com.zenberel.delivery.quarantine.data;

import app.context.DocumentsSource;

import io.reactivex.Single;

import java.io.File;

import ru.mibetec.model.courier.local.models.Quarantine;

public interface QuarantineDocumentStorage extends DocumentsSource {
   Single<File> loadDocument(Quarantine.Document document);

   File getDocumentFile(Quarantine.Document document);
}

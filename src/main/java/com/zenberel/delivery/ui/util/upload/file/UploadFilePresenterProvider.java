/*
 * Holds a static helper that builds an UploadFilePresenter by passing the courier provider,
 * fragment, profile settings provider and strings to UploadFilePresenterFactory.createPresenter.
 * The class is abstract and declares no get method of its own.
 */
package com.zenberel.delivery.ui.util.upload.file;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

abstract public class UploadFilePresenterProvider implements Factory<UploadFilePresenter> {
    public static UploadFilePresenter providePresenter(UploadFilePresenterFactory factory,
                                                       CourierProvider currentCourier,
                                                       UploadFileFragment view,
                                                       ProfileSettingsProvider profileSettingsProvider,
                                                       Strings strings) {
        // Throws NullPointerException if the factory returns null.
        return Preconditions.checkNotNull(factory.createPresenter(currentCourier, view, profileSettingsProvider, strings));
    }
}

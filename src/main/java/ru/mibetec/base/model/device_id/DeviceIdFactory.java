/*
 * Supplies a DeviceIdProvider2: each get() takes the Application from its provider and asks
 * DeviceIdModule.createDeviceId for a value. Nothing is cached, so repeated get() calls ask the
 * module again.
 */
package ru.mibetec.base.model.device_id;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceIdFactory implements Factory {
    private final DeviceIdModule module;
    private final Provider applicationProvider;

    public DeviceIdFactory(DeviceIdModule module, Provider applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DeviceIdFactory create(DeviceIdModule module, Provider applicationProvider) {
        return new DeviceIdFactory(module, applicationProvider);
    }

    public static DeviceIdProvider2 provideDeviceId(DeviceIdModule module, Application application) {
        // A null result from createDeviceId is rejected here with NullPointerException before it
        // can be injected.
        return Preconditions.checkNotNull(module.createDeviceId(application));
    }

    @Override
    public DeviceIdProvider2 get() {
        return provideDeviceId(this.module, (Application) this.applicationProvider.get());
    }
}

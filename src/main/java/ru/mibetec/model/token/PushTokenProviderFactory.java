/*
 * Dagger-style factory that exposes PushTokenModule's store. get() delegates to the static method,
 * which calls the module and throws if the result is null. Because the module builds a new
 * provider on each call, every get() returns a fresh store unless some caller caches it.
 */
package ru.mibetec.model.token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushTokenProviderFactory implements Factory {
    private final PushTokenModule module;

    public PushTokenProviderFactory(PushTokenModule module) {
        this.module = module;
    }

    public static PushTokenProviderFactory create(PushTokenModule module) {
        return new PushTokenProviderFactory(module);
    }

    public static PushTokenStore providePushTokenProvider(PushTokenModule instance) {
        return Preconditions.checkNotNull(instance.providePushTokenProvider());
    }

    @Override
    public PushTokenStore get() {
        return providePushTokenProvider(module);
    }
}

/*
 * Supplies the GlobalErrorHandlerContract by asking ErrorHandlerModule.createGlobalErrorHandler on
 * each get() call. No provider inputs are needed.
 */
package ru.mibetec.base.model.network.global_error_handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalErrorHandlerFactory implements Factory {
    private final ErrorHandlerModule module;

    public GlobalErrorHandlerFactory(ErrorHandlerModule module) {
        this.module = module;
    }

    public static GlobalErrorHandlerFactory create(ErrorHandlerModule module) {
        return new GlobalErrorHandlerFactory(module);
    }

    public static GlobalErrorHandlerContract provideGlobalErrorHandler(ErrorHandlerModule module) {
        // A null handler from the module fails here with NullPointerException at injection time.
        return Preconditions.checkNotNull(module.createGlobalErrorHandler());
    }

    @Override
    public GlobalErrorHandlerContract get() {
        return provideGlobalErrorHandler(this.module);
    }
}

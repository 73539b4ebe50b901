/*
 * Supplies the LogSource by delegating each get() call to LogSourceModule.provideLogSource. There
 * is no null check, so whatever the module returns is passed through.
 */
package ru.mibetec.base.logging;

import dagger.internal.Factory;

public final class LogSourceFactory implements Factory {
    private final LogSourceModule module;

    public LogSourceFactory(LogSourceModule module) {
        this.module = module;
    }

    public static LogSourceFactory create(LogSourceModule module) {
        return new LogSourceFactory(module);
    }

    public static LogSource provideLogSource(LogSourceModule module) {
        return module.provideLogSource();
    }

    @Override
    public LogSource get() {
        return provideLogSource(this.module);
    }
}

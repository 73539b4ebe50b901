package app.core.base;

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationInfo;

/**
 * getPropagatesToOverrides defers to isEnabledByDefault, so subclasses change the default there. Unless
 * overridden, the result is false.
 */
public abstract class DefaultBase extends DeprecationInfo {
    @Override
    public boolean getPropagatesToOverrides() {
        return isEnabledByDefault();
    }

    public boolean isEnabledByDefault() {
        return false;
    }
}
